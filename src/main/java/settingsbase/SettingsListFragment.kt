package settingsbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navargs.AppCommands
import app.navargs.BaseNavigator
import base.BaseFragment
import javax.inject.Inject

/**
 * A settings screen: a list of the entries of [screenItems], shown with [SettingsAdapter], under
 * the title [screenTitle]. The settings base fragments name these two in their own ways.
 */
abstract class SettingsListFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appCommands: AppCommands

    @Inject
    lateinit var navigator: BaseNavigator

    var settingsList: RecyclerView? = null
        private set

    protected abstract fun screenTitle(): CharSequence

    protected abstract fun screenItems(): LiveData<out List<SettingItem>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        list.layoutManager = LinearLayoutManager(inflater.context)
        settingsList = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = screenTitle()
        val adapter = SettingsAdapter(viewLifecycleOwner)
        settingsList?.adapter = adapter
        screenItems().observe(viewLifecycleOwner) { items -> adapter.submit(items) }
    }

    override fun onDestroyView() {
        settingsList?.adapter = null
        settingsList = null
        super.onDestroyView()
    }
}
