/*
 * Builds, once at construction, the text and icon that a companion-app install screen shows. These
 * are a title, an install message and an install label naming the companion app, and a verified
 * message naming both this build's app and the companion. Each message is a StringRepository
 * template whose named placeholders are filled in, then formatted into a LiveData value. The
 * companion app from CompanionAppManager must be present when the view model is created, and
 * nothing changes these values afterwards.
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

public final class CompanionAppInstallViewModel extends ViewModel {
    public final MutableState<String> appNameEvent;
    public final CompanionAppManager companionAppManager;
    public final BuildInfo buildConfig;
    public final CancelHelper disposables;
    public final MutableLiveData<String> installAppNameLiveData;
    public final MutableLiveData<String> installMessageLiveData;
    public final MutableLiveData<Integer> iconLiveData;
    public final MutableLiveData<String> titleLiveData;
    public final MutableLiveData<String> verifiedMessageLiveData;

    /**
     * The LiveData values are written with setValue, so the view model must be constructed on the
     * main thread.
     */
    public CompanionAppInstallViewModel(CompanionAppManager companionAppManager, BuildInfo buildConfig, StringRepository stringRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(companionAppManager, "companionAppManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildConfig, "buildConfig");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
        this.companionAppManager = companionAppManager;
        this.buildConfig = buildConfig;
        this.iconLiveData = new MutableLiveData<>();
        this.titleLiveData = new MutableLiveData<>();
        this.verifiedMessageLiveData = new MutableLiveData<>();
        this.installMessageLiveData = new MutableLiveData<>();
        this.installAppNameLiveData = new MutableLiveData<>();
        this.appNameEvent = new MutableState<>();
        this.disposables = new CancelHelper();
        // Without a companion app no message can be built, so the constructor stops with
        // IllegalArgumentException and no view model is made.
        if (companionAppManager.getCompanionApp() == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        MutableLiveData<Integer> mutableLiveData = this.iconLiveData;
        // The icon is this app's own launcher icon, not the companion's.
        ViewExtensionsKt.updateValueIfNew(mutableLiveData, R.mipmap.ic_launcher);
        this.titleLiveData.setValue(stringRepository.getString(R.string.install_companion_app_title));
        MessageBuilder installMessage = stringRepository.getTemplate(R.string.install_companion_app_install_message);
        installMessage.put("companion_app_name", getCompanionAppInfo().appName);
        this.installMessageLiveData.setValue(MessageUtils.format(installMessage));
        MessageBuilder verifiedMessage = stringRepository.getTemplate(R.string.install_companion_app_verified_message);
        verifiedMessage.put("app_name", buildConfig.getAppName());
        verifiedMessage.put("companion_app_name", getCompanionAppInfo().appName);
        this.verifiedMessageLiveData.setValue(MessageUtils.format(verifiedMessage));
        // The template's key is app_name, but it receives the companion's name, so the label names
        // the companion app.
        MessageBuilder installAppName = stringRepository.getTemplate(R.string.install_app_name);
        installAppName.put("app_name", getCompanionAppInfo().appName);
        this.installAppNameLiveData.setValue(MessageUtils.format(installAppName));
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        // Cancels whatever was registered in disposables when the view model is discarded.
        this.disposables.cancel();
    }

    /**
     * Reads the manager on every call instead of caching. If the companion app has since become
     * null, checkNotNull throws NullPointerException.
     */
    public final FlavorSettings getCompanionAppInfo() {
        FlavorSettings companionApp = this.companionAppManager.getCompanionApp();
        kotlin.jvm.internal.Intrinsics.checkNotNull(companionApp);
        return companionApp;
    }
}
