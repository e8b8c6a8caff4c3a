/*
 * Prepares the fixed content of a screen that offers an upgrade to the companion app: the
 * companion's own icon, a title, a message, and an install label carrying the companion's name.
 * All values are set once in the constructor with setValue, so construction must happen on the
 * main thread and nothing refreshes them later.
 */
package app.licensekey;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import build.BuildInfo;

import com.telmeto.swirlwalls.R;

import companion.CompanionAppManager;
import companion.FlavorSettings;

import events.MutableState;

import messages.MessageBuilder;

import strings.StringRepository;

import tasks.CancelHelper;

import messages.MessageUtils;

import app.view.util.ViewExtensionsKt;

public final class CompanionAppUpgradeViewModel extends ViewModel {
    public final CompanionAppManager companionAppManager;
    public final BuildInfo buildConfig;
    public final CancelHelper disposables;
    public final MutableState<String> installAppNameEvent;
    public final MutableLiveData<String> installMessageLiveData;
    public final MutableLiveData<Integer> iconLiveData;
    public final MutableLiveData<String> messageLiveData;
    public final MutableLiveData<String> titleLiveData;

    public CompanionAppUpgradeViewModel(CompanionAppManager companionAppManager, BuildInfo buildConfig, StringRepository stringRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(companionAppManager, "companionAppManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildConfig, "buildConfig");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
        this.companionAppManager = companionAppManager;
        this.buildConfig = buildConfig;
        this.iconLiveData = new MutableLiveData<>();
        this.titleLiveData = new MutableLiveData<>();
        this.messageLiveData = new MutableLiveData<>();
        this.installMessageLiveData = new MutableLiveData<>();
        this.installAppNameEvent = new MutableState<>();
        this.disposables = new CancelHelper();
        // A null companion app fails here with NullPointerException, before any LiveData holds a
        // value.
        FlavorSettings companionAppInfo = companionAppManager.getCompanionApp();
        kotlin.jvm.internal.Intrinsics.checkNotNull(companionAppInfo);
        // Unlike the install screen, this one takes its icon from the companion app's settings.
        ViewExtensionsKt.updateValueIfNew(this.iconLiveData, companionAppInfo.icon);
        this.titleLiveData.setValue(stringRepository.getString(R.string.upgrade_to_companion_app_title));
        this.messageLiveData.setValue(stringRepository.getString(R.string.upgrade_to_companion_app_message));
        MessageBuilder installAppName = stringRepository.getTemplate(R.string.install_app_name);
        // The manager is read a second time. If it returns null now, this check throws even though
        // the first one passed.
        FlavorSettings companionApp = companionAppManager.getCompanionApp();
        kotlin.jvm.internal.Intrinsics.checkNotNull(companionApp);
        // The shared install_app_name template takes the companion's name under its app_name key.
        installAppName.put("app_name", companionApp.appName);
        this.installMessageLiveData.setValue(MessageUtils.format(installAppName));
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        // Cancels anything held by disposables when the view model is cleared.
        this.disposables.cancel();
    }
}
