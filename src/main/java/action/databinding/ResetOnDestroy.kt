package action.databinding

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Runs the given reset function when the observed lifecycle is destroyed.
 */
internal class ResetOnDestroy(private val onReset: () -> Unit) : LifecycleObserver {

    /**
     * Runs on each ON_DESTROY, and only once the observer has been added to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun reset() {
        onReset()
    }

    companion object {

        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
