/*
 * Drives network-retry feedback. retryNetworkConnection2() checks connectivity, shows a toast and,
 * when connected, runs RefreshNetworkDataUseCase with networkStateLive as its target.
 * networkEventObserver turns a success result into dataRefreshedEvent plus a connected toast. It
 * turns an error result into a no-network toast when showNoNetworkToast allows it. That flag is
 * shared state, so the last retry call decides whether a later error is announced. connected is a
 * separate flag that the screen sets through setConnected().
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import action.databinding.BindingUtils;

import app.cancel.CancelableJobs;

import app.solmenix.NetworkState;

import com.telmeto.swirlwalls.R;

import events.MutableState;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import kotlin.Unit;

import resource.Resource;

import strings.StringRepository;

import toast.ToastPresenter;

import usecase.RefreshNetworkDataUseCase;

public final class NetworkViewModel extends ViewModel {
    public final MutableState<Unit> refreshEvent;
    public final MutableState<Unit> dataRefreshedEvent;
    public final NetworkState networkState;

    public final ToastPresenter toastDisplayController;

    public final RefreshNetworkDataUseCase refreshNetworkDataUseCase;

    public final MutableLiveData<String> titleLive;
    public final MutableLiveData<String> messageLive;

    public final MutableLiveData<Resource<Boolean>> networkStateLive;

    public final StringRepository stringRepository;

    public final Observer<Resource<Boolean>> networkEventObserver;
    public final CancelableJobs jobs;

    /**
     * Read by the observer when an error arrives, not when the retry is made; it starts true.
     */
    public boolean showNoNetworkToast;

    public NetworkViewModel(NetworkState networkState, ToastPresenter toastDisplayController, RefreshNetworkDataUseCase refreshNetworkDataUseCase, StringRepository stringRepository) {
        Intrinsics.checkNotNullParameter(networkState, "networkState");
        Intrinsics.checkNotNullParameter(toastDisplayController, "toastDisplayController");
        Intrinsics.checkNotNullParameter(refreshNetworkDataUseCase, "refreshNetworkDataUseCase");
        Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
        this.refreshEvent = new MutableState<>();
        this.dataRefreshedEvent = new MutableState<>();
        this.titleLive = new MutableLiveData<>();
        this.messageLive = new MutableLiveData<>();

        this.networkStateLive = new MutableLiveData<>();

        this.networkState = networkState;
        this.toastDisplayController = toastDisplayController;
        this.refreshNetworkDataUseCase = refreshNetworkDataUseCase;
        this.stringRepository = stringRepository;

        this.networkEventObserver = new Observer<Resource<Boolean>>() {
            @Override
            public void onChanged(Resource<Boolean> event) {
                // Only Success and Error are handled; any other Resource subtype is ignored.
                if (event instanceof Resource.Success) {
                    dataRefreshedEvent.setValue(Unit.INSTANCE);
                    Logger.log("dataRefreshFromNetworkEvent");
                    ToastPresenter.ToastDefaults.showToastResDefaults(toastDisplayController, R.string.connected_to_network, false, false, 6, null);
                } else if (event instanceof Resource.Error) {
                    // For example, retryNetworkConnection2(false) sets this flag false, so a
                    // following Error result shows no toast.
                    if (showNoNetworkToast) {
                        ToastPresenter.ToastDefaults.showToastResDefaults(toastDisplayController, R.string.no_network_connection, false, false, 6, null);
                    }
                }
            }

        };
        this.jobs = new CancelableJobs();
        // Assigned after the observer is built. The observer reads the field when an event
        // arrives, so this initial true is the value it sees until a retry changes it.
        this.showNoNetworkToast = true;
    }

    @Override
    public void onCleared() {
        jobs.cancel();
    }

    /** False once the screen shows a connection error: the internet-settings action is offered. */
    public final MutableLiveData<Boolean> connected = new MutableLiveData<>(true);

    public final void setConnected(boolean isConnected) {
        // setValue must be called on the main thread.
        this.connected.setValue(isConnected);
    }

    public final void retryNetworkConnection2(boolean showToast) {

        showNoNetworkToast = showToast;
        // When offline the use case is not run, so this call produces no new value in
        // networkStateLive.
        if (BindingUtils.isConnected(networkState)) {
            Logger.log("retryNetworkConnection()");
            ToastPresenter.ToastDefaults.showToastResDefaults(toastDisplayController, R.string.refreshing_data, false, false, 6, null);
            // networkStateLive is passed as the target for the use case's result.
            this.refreshNetworkDataUseCase.execute(Unit.INSTANCE, this.networkStateLive);
        } else if (showToast) {
            ToastPresenter.ToastDefaults.showToastResDefaults(toastDisplayController, R.string.no_network_connection, false, false, 6, null);
        }
    }
}
