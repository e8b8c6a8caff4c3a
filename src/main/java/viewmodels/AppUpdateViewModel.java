/*
 * Backs an app-update-required screen. The constructor fills the title and message LiveData from
 * string resources once. showAppUpdateRequired() shows a toast with the store-transition text and
 * then emits a fixed key through updateRequiredEvent for observers to act on.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import events.MutableState;

import kotlin.jvm.internal.Intrinsics;

import strings.StringRepository;

import toast.ToastPresenter;

public final class AppUpdateViewModel extends ViewModel {
    public final MutableState<String> updateRequiredEvent;
    public final MutableLiveData<String> titleLive;
    public final MutableLiveData<String> messageLive;
    public final ToastPresenter toastController;
    public final StringRepository stringRepository;

    public AppUpdateViewModel(ToastPresenter toastDisplayController, StringRepository stringRepository) {
        Intrinsics.checkNotNullParameter(toastDisplayController, "toastDisplayController");
        Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
        this.updateRequiredEvent = new MutableState<>();
        this.titleLive = new MutableLiveData<>();
        this.messageLive = new MutableLiveData<>();

        this.toastController = toastDisplayController;

        this.stringRepository = stringRepository;

        // These values are set with setValue during construction, so the view model must be
        // created on the main thread.
        titleLive.setValue(stringRepository.getString(com.telmeto.swirlwalls.R.string.app_update_required_title));
        messageLive.setValue(stringRepository.getString(com.telmeto.swirlwalls.R.string.app_update_required_message));
    }

    public final void showAppUpdateRequired() {
        ToastPresenter.ToastDefaults.showToastDefaults(toastController, stringRepository.getString(com.telmeto.swirlwalls.R.string.leave_review_store_transition_toast),
                true, false, 4, null);
        // Observers receive the literal key app_update_required_item, and the toast is requested
        // before it is emitted.
        updateRequiredEvent.setValue("app_update_required_item");
    }
}
