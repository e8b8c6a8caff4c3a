/*
 * Inflates the fragment_boot layout through a data binding and returns that binding's root as the
 * fragment's view. The fragment adds no behaviour of its own after that.
 */
package telmeto.home

import action.databinding.DataBindingInflater
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import bindings.BootBinding
import com.telmeto.swirlwalls.R
import support.requireValue

class BootFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return requireValue(DataBindingInflater.inflateBinding<BootBinding>(
                this, inflater, R.layout.fragment_boot, container)).root
    }
}
