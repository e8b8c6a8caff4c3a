/*
 * Holds LiveData fields, one-shot event holders and the remote config fetcher for a configuration
 * screen. It also owns a CancelableJobs group whose jobs are cancelled when the view model is
 * cleared. The constructor only checks its arguments and creates empty holders. Because it sets no
 * values, every LiveData reads null until something else assigns it.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import telmeto.remoteconfig.ConfigFetcher;

import app.cancel.CancelableJobs;

import app.navargs.RewardAdErrorArguments;

import coroutines.CoroutineContextProvider;

import events.MutableState;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import strings.StringRepository;

public final class ConfigViewModel extends ViewModel {

    public final StringRepository stringRepository;

    public final CoroutineContextProvider coroutineContextProvider;

    public final MutableLiveData<String> titleLive;

    public final MutableLiveData<String> subtitleLive;

    public final MutableLiveData<String> versionLive;

    public final MutableLiveData<Boolean> isLoadingLive;

    public final MutableState<Unit> openSettingsEvent;

    public final MutableLiveData<Boolean> flagLive;

    public final MutableState<Unit> showDialogEvent;

    public final MutableState<Unit> navigateEvent;

    public final ConfigFetcher remoteConfig;

    public final CancelableJobs jobs;

    /**
     * Mutable and null until assigned from outside; nothing in this class reads it.
     */
    public RewardAdErrorArguments settings;

    public ConfigViewModel(StringRepository stringRepository, ConfigFetcher remoteConfig,
                           CoroutineContextProvider coroutineContextProvider
    ) {
        Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        Intrinsics.checkNotNullParameter(coroutineContextProvider, "coroutineContextProvider");
        this.stringRepository = stringRepository;
        this.remoteConfig = remoteConfig;
        this.coroutineContextProvider = coroutineContextProvider;
        this.titleLive = new MutableLiveData<>();
        this.subtitleLive = new MutableLiveData<>();
        this.versionLive = new MutableLiveData<>();
        this.isLoadingLive = new MutableLiveData<>();
        this.openSettingsEvent = new MutableState<>();
        this.flagLive = new MutableLiveData<>();
        this.showDialogEvent = new MutableState<>();
        this.navigateEvent = new MutableState<>();
        // Created per instance, so onCleared() cancels only the jobs of this view model.
        this.jobs = new CancelableJobs();
    }

    @Override
    public void onCleared() {
        // Runs when the owning scope finishes, and cancels any work still tracked in jobs at that
        // point.
        jobs.cancel();
    }
}
