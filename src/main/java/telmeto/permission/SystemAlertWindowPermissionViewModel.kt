/*
 * Holds the state of the overlay request screen: the icon and message that the fragment sets, plus
 * the requests that the fragment answers by opening settings or closing.
 */
package telmeto.permission

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import events.SingleLiveEvent
import permissions.PermissionsProvider
import strings.StringRepository

class SystemAlertWindowPermissionViewModel(
    private val permissionsProvider: PermissionsProvider,
    val stringRepository: StringRepository
) : ViewModel(),
    LifecycleObserver {

    val closeRequest = SingleLiveEvent<Boolean>()
    val settingsRequest = SingleLiveEvent<Unit>()

    val iconResource = MutableLiveData<Int>()
    val messageText = MutableLiveData<String>()

    /**
     * Runs on every ON_RESUME of the observed lifecycle. It emits closeRequest only when overlay
     * permission is already granted; otherwise the screen stays open.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResume() {
        if (permissionsProvider.isSystemAlertWindowPermissionGranted()) {
            closeRequest.value = true
        }
    }
}
