package androidx.window.layout

import android.app.Activity

import androidx.window.extensions.ExtensionInterface
import androidx.window.extensions.ExtensionWindowLayoutInfo

/**
 * A [ExtensionInterface.ExtensionCallback] that wraps a provided
 * [ExtensionInterfaceCompat.ExtensionCallbackInterface], translating the original
 * [ExtensionWindowLayoutInfo] with the [adapter] before passing it on.
 */
class ExtensionTranslatingCallback(
    private val callback: ExtensionInterfaceCompat.ExtensionCallbackInterface,
    private val adapter: ExtensionAdapter
) : ExtensionInterface.ExtensionCallback {

    override fun onWindowLayoutChanged(activity: Activity, newLayout: ExtensionWindowLayoutInfo) {
        // The adapter translates every layout change for this activity before it is forwarded, so
        // the wrapped callback only ever receives adapted layout info.
        callback.onWindowLayoutChanged(activity, adapter.translate(activity, newLayout))
    }
}
