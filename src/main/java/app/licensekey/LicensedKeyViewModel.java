/*
 * Drives a screen shown after a licence key app is verified. It looks up package details for this
 * app and for the companion app, then turns them into messages, an icon and a launcher-button
 * label. Two use cases write Resource results into licensedAppInfoState and companionAppInfoState.
 * Permanent observers copy each successful AppInfo into a field and call updateMessages, which
 * rebuilds every text from whatever is known so far. Until the companion's details arrive, its
 * name falls back to the one in CompanionAppManager. onCleared must remove both observers, because
 * observeForever keeps them registered regardless of any lifecycle.
 */
package app.licensekey;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Observer;

import appinfo.AppInfo;
import app.wallpapers.support.AppLauncherSource;
import app.wallpapers.support.PackageRequest;

import build.BuildInfo;

import com.telmeto.swirlwalls.R;

import companion.CompanionAppManager;
import companion.FlavorSettings;

import events.LiveEvent;
import events.MutableState;

import app.factory.AdTypeMapper;

import messages.MessageBuilder;

import resource.Resource;

import strings.StringRepository;

import tasks.CancelHelper;

import messages.MessageUtils;

import app.packages.PackageParamsUseCase;

import app.view.util.ViewExtensionsKt;

public final class LicensedKeyViewModel extends ViewModel {
    public AppInfo companionAppInfo;
    public final CompanionAppManager companionAppManager;
    public final CancelHelper disposables;
    public final Observer<Resource<AppInfo>> companionAppInfoObserver;
    public final MutableState<PackageRequest> companionAppInfoEvent;
    public final MutableLiveData<Resource<AppInfo>> companionAppInfoState;
    public final MutableLiveData<String> launcherButtonLiveData;
    public AppInfo licensedAppInfo;
    public final MutableState<PackageRequest> licensedAppInfoEvent;
    public final Observer<Resource<AppInfo>> licensedAppInfoObserver;
    public final MutableLiveData<String> licensedMessage2LiveData;
    public final MutableLiveData<String> licensedMessageLiveData;
    public final MutableLiveData<String> openAppLiveData;
    public final AppLauncherSource packageRepository;
    public final MutableLiveData<Resource<AppInfo>> licensedAppInfoState;
    public final BuildInfo buildConfig;
    public final LiveEvent<String> titleEvent;
    public final StringRepository stringRepository;
    public final MutableLiveData<Integer> iconLiveData;
    public final MutableLiveData<String> verifiedMessageLiveData;

    public LicensedKeyViewModel(CompanionAppManager companionAppManager, StringRepository stringRepository, BuildInfo buildConfig, AppLauncherSource packageRepository, PackageParamsUseCase getAppInfoFromApplicationInfoUseCase, PackageParamsUseCase getCompanionAppInfoFromApplicationInfoUseCase) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(companionAppManager, "companionAppManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildConfig, "buildConfig");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageRepository, "packageRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getAppInfoFromApplicationInfoUseCase, "getAppInfoFromApplicationInfoUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getCompanionAppInfoFromApplicationInfoUseCase, "getCompanionAppInfoFromApplicationInfoUseCase");
        this.companionAppManager = companionAppManager;
        this.stringRepository = stringRepository;
        this.buildConfig = buildConfig;
        this.packageRepository = packageRepository;
        // The companion app must be configured. Otherwise the constructor throws
        // IllegalArgumentException before any LiveData exists.
        if (companionAppManager.getCompanionApp() == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.titleEvent = new LiveEvent<>();
        this.iconLiveData = new MutableLiveData<>();
        this.verifiedMessageLiveData = new MutableLiveData<>();
        this.licensedMessageLiveData = new MutableLiveData<>();
        this.licensedMessage2LiveData = new MutableLiveData<>();
        this.launcherButtonLiveData = new MutableLiveData<>();
        this.openAppLiveData = new MutableLiveData<>();
        this.licensedAppInfoEvent = new MutableState<>();
        new MutableState<>();
        this.companionAppInfoEvent = new MutableState<>();
        this.licensedAppInfoState = new MutableLiveData<>();
        this.licensedAppInfoObserver = new Observer<Resource<AppInfo>>() {
            @Override
            public final void onChanged(Resource<AppInfo> resource) {
                // Loading and error results are ignored, so the previous AppInfo and messages stay
                // in place.
                if (resource instanceof Resource.Success) {
                    LicensedKeyViewModel.this.licensedAppInfo = (AppInfo) ((Resource.Success) resource).data;
                    LicensedKeyViewModel.this.updateMessages();
                }
            }
        };
        this.companionAppInfoState = new MutableLiveData<>();
        this.companionAppInfoObserver = new Observer<Resource<AppInfo>>() {
            @Override
            public final void onChanged(Resource<AppInfo> resource) {
                // Same rule as the licensed-app observer: only a Success result replaces the
                // stored companion AppInfo.
                if (resource instanceof Resource.Success) {
                    LicensedKeyViewModel.this.companionAppInfo = (AppInfo) ((Resource.Success) resource).data;
                    LicensedKeyViewModel.this.updateMessages();
                }
            }
        };
        this.disposables = new CancelHelper();
        // The use case writes into the given LiveData. If it sets a value at once, observeForever
        // below still delivers that current value when it registers. observeForever needs the main
        // thread, as setValue does.
        getAppInfoFromApplicationInfoUseCase.invoke(buildConfig.getApplicationId(), this.licensedAppInfoState);
        this.licensedAppInfoState.observeForever(this.licensedAppInfoObserver);
        FlavorSettings companionApp = companionAppManager.getCompanionApp();
        kotlin.jvm.internal.Intrinsics.checkNotNull(companionApp);
        getCompanionAppInfoFromApplicationInfoUseCase.invoke(companionApp.packageName, this.companionAppInfoState);
        this.companionAppInfoState.observeForever(this.companionAppInfoObserver);
        // Builds the messages right away with fallback names, so the screen has text before either
        // lookup succeeds. The launcher label stays unset until licensedAppInfo is known.
        updateMessages();
    }

    /**
     * Prefers the label from the loaded companion AppInfo, and uses the name from the manager's
     * settings when there is no AppInfo yet or its label is null. Example: before any Success the
     * settings appName is returned, and after a Success with a non-null label that label is
     * returned.
     */
    public final String getCompanionAppName() {
        AppInfo info = this.companionAppInfo;
        String name;
        if (info != null) {
            name = info.getLabel();
            if (name != null) {
                return name;
            }
        }
        FlavorSettings companionApp = this.companionAppManager.getCompanionApp();
        kotlin.jvm.internal.Intrinsics.checkNotNull(companionApp);
        name = companionApp.appName;
        return name;
    }

    public final String getAppName() {
        return this.buildConfig.getAppName();
    }

    /**
     * Rebuilds every value on each call, so it gives the same result whichever lookup finishes
     * first. Observer callbacks arrive on the main thread, which setValue requires.
     */
    public final void updateMessages() {
        ViewExtensionsKt.updateIntValue(this.iconLiveData, R.mipmap.ic_launcher);
        MutableLiveData<String> mutableLiveData = this.verifiedMessageLiveData;
        MessageBuilder verifiedMessage = this.stringRepository.getTemplate(R.string.install_companion_app_verified_message);
        verifiedMessage.put("app_name", getAppName());
        verifiedMessage.put("companion_app_name", getCompanionAppName());
        mutableLiveData.setValue(MessageUtils.format(verifiedMessage));
        MutableLiveData<String> mutableLiveData2 = this.licensedMessageLiveData;
        MessageBuilder licensedMessage = this.stringRepository.getTemplate(R.string.licensed_key_app_message_1);
        licensedMessage.put("app_name", getAppName());
        licensedMessage.put("companion_app_name", getCompanionAppName());
        mutableLiveData2.setValue(MessageUtils.format(licensedMessage));
        MutableLiveData<String> mutableLiveData3 = this.licensedMessage2LiveData;
        MessageBuilder licensedMessage2 = this.stringRepository.getTemplate(R.string.licensed_key_app_message_2);
        licensedMessage2.put("app_name", getAppName());
        mutableLiveData3.setValue(MessageUtils.format(licensedMessage2));
        MutableLiveData<String> mutableLiveData4 = this.openAppLiveData;
        // open_app_name receives the companion's name under its app_name key.
        MessageBuilder openApp = this.stringRepository.getTemplate(R.string.open_app_name);
        openApp.put("app_name", getCompanionAppName());
        mutableLiveData4.setValue(MessageUtils.format(openApp));
        AppInfo appInfo = this.licensedAppInfo;
        // Without the licensed app's details there is no package name to query, so the launcher
        // label keeps its previous value.
        if (appInfo != null) {
            // Mapped states 1 and 2 choose the hide-from-launcher label. Every other value chooses
            // the show-in-launcher label.
            int launcherState = AdTypeMapper.map(this.packageRepository.getLauncherState(appInfo.getPackageName()));
            if (launcherState == 1 || launcherState == 2) {
                ViewExtensionsKt.updateValue(this.launcherButtonLiveData, this.stringRepository.getString(R.string.licensed_key_app_hide_from_launcher));
            } else {
                ViewExtensionsKt.updateValue(this.launcherButtonLiveData, this.stringRepository.getString(R.string.licensed_key_app_show_in_launcher));
            }
        }
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        this.disposables.cancel();
        // The observers must be removed here, because the state LiveData keeps observeForever
        // observers, and through them this view model, until they are removed.
        this.licensedAppInfoState.removeObserver(this.licensedAppInfoObserver);
        this.companionAppInfoState.removeObserver(this.companionAppInfoObserver);
    }
}
