package action.ads.inline

import ad.AdPlaceholderView
import ad.InlineAdPresenter
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import time.Tracer
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService

/**
 * One inline ad: loads it through its source ([load]), keeps its state, and holds the presenter
 * that builds and fills its view. Views are attached on [handler]'s thread; the container is held
 * weakly so the handle never keeps a screen alive.
 */
abstract class InlineAdHandle(
    @JvmField val context: Context,
    @JvmField val config: InlineAdConfig,
    adController: InlineAdPresenter,
    @JvmField val backgroundExecutor: ExecutorService,
    mainThreadHandler: Handler
) {
    /** Told when the ad source created an ad object (null when it created none). */
    interface Callback {
        fun onAdCreated(ad: Any?)
    }

    @JvmField
    val presenter: InlineAdPresenter = adController

    val adController: InlineAdPresenter get() = presenter

    @JvmField
    val handler: Handler = mainThreadHandler

    @JvmField
    var state: AdState = AdState.AD_STATE_NONE

    @JvmField
    var containerRef: WeakReference<AdPlaceholderView>? = null

    @JvmField
    val tracer: Tracer = adController.executor

    private val stateData = MutableLiveData(AdState.AD_STATE_NONE)

    /** The state as it changes. */
    val states: LiveData<AdState> get() = stateData

    /** Starts loading the ad; the state becomes loaded (or failed) when it is done. */
    abstract fun load()

    /** Sets the state; observers of [states] hear it on the main thread. */
    fun updateState(newState: AdState) {
        state = newState
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stateData.value = newState
        } else {
            stateData.postValue(newState)
        }
    }

    /** Throws unless called on the thread of [handler], where views are attached. */
    fun checkThread() {
        check(Looper.myLooper() == handler.looper) { "must be called on the ad handler's thread" }
    }

    /** Ends the ad: its view is destroyed and later attach steps are skipped. */
    open fun destroy() {
        checkThread()
        containerRef?.get()?.adView?.destroy()
        containerRef = null
        updateState(AdState.AD_STATE_DESTROYED)
    }

    companion object
}
