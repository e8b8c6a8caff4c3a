package action.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner

/** Inflates a data-binding layout for a fragment's view, cleared when [lifecycleOwner] is destroyed. */
object BindingInflater {
    /** The root view of the binding of [layoutId], not attached to [parent]. */
    fun inflate(lifecycleOwner: LifecycleOwner, inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?): View =
        DataBindingInflater.inflateRootView(lifecycleOwner, inflater, layoutId, parent)
}
