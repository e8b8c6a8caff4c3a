package upsell

import android.view.View
import androidx.lifecycle.LifecycleOwner

/**
 * Shows the upsell snackbar in a screen's view after full-screen ads, for as long as the screen's
 * lifecycle owner lives.
 */
interface UpsellSnackbarManager {
    /** Wires the snackbar to [owner], shown in [view]; [tag] names the screen in logs. */
    fun configure2(owner: LifecycleOwner, view: View, tag: String)

    /** Same as [configure2]. */
    fun attach(owner: LifecycleOwner, view: View, tag: String) = configure2(owner, view, tag)

    /** Same as [configure2]. */
    fun show(owner: LifecycleOwner, view: View, tag: String) = configure2(owner, view, tag)
}
