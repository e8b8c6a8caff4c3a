package app.window

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

/** Runs [onBackPressed] instead of the default back action while [owner] is at least started. */
fun FragmentActivity.addBackPressedCallback(owner: LifecycleOwner, onBackPressed: () -> Unit) {
    SystemBarsKt.addBackPressedCallback(this, owner, onBackPressed)
}
