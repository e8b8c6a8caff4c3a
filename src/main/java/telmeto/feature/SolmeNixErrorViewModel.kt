/*
 * Holds the texts, icon and visibility values the error fragment binds to, plus event states the
 * fragment observes to open date settings, navigate, or close. The fragment must assign args
 * before the first ON_RESUME, because onResume dereferences it. On each resume with the SystemTime
 * error type, an enabled timestamp provider triggers closing the screen and a toast; other types
 * do nothing.
 */
package telmeto.feature

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import telmeto.error.ErrorType
import app.cancel.CancellableGroup as CancelController
import app.navargs.BuyLicenseUpsellNavigationArguments
import app.navargs.SolmeNixErrorArguments
import events.MutableState
import solmenix.SolmeNixState
import javax.inject.Inject
import time.TimestampProvider
import toast.ToastPresenter
import strings.StringRepository

class SolmeNixErrorViewModel @Inject constructor(
    val timeRepository: TimestampProvider,
    val stringRepository: StringRepository,
    val toastDisplayController: ToastPresenter,
    val solmeNixState: SolmeNixState
) : ViewModel(), LifecycleObserver {

    /**
     * Stays null until the fragment assigns it, and the !! in onResume throws if it is still null.
     */
    var args: SolmeNixErrorArguments? = null
    val title = MutableLiveData<String>()
    val messageLine1 = MutableLiveData<String>()
    val messageLine2 = MutableLiveData<String>()
    val messageLine3 = MutableLiveData<String>()
    /**
     * This is nullable so an error type can clear the icon; the fragment derives iconVisible from
     * it.
     */
    val iconRes = MutableLiveData<Int?>()
    val iconVisible = MutableLiveData<Boolean>()
    val actionVisible = MutableLiveData<Boolean>()

    val dateSettingsEvent = MutableState<Unit>()

    val navigationEvent = MutableState<BuyLicenseUpsellNavigationArguments>()

    val closeEvent = MutableState<Unit>()

    val cancelable = CancelController()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        when (args!!.errorType) {
            ErrorType.SystemTime -> {
                if (timeRepository.isEnabled) {
                    // The close event and the toast fire on every resume while the provider stays
                    // enabled.
                    closeEvent.setValue(Unit)
                    toastDisplayController.showToastDefaults(stringRepository.systemTimeMessage.value, true)
                }
            }
            else -> {/* noop */
            }
        }
    }

    override fun onCleared() {
        // Cancels the cancellable group when the view model is discarded.
        cancelable.cancel()
    }
}
