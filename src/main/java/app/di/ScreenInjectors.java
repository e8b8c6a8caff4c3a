package app.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import app.account.AccountViewModel;
import app.licensekey.CompanionAppInstallViewModel;
import app.licensekey.CompanionAppUpgradeViewModel;
import app.purchase.PurchaseFailedViewModel;
import app.settings.items.LockedSettingsItems;
import app.settings2.ActionTriggerUseCase;
import app.ui.base.CategoryViewModel;
import app.view.util.InsetProvider;
import app.view.util.WindowDimens;
import dagger.internal.DoubleCheck;
import debug.DebugViewModel;
import flickeffects.FlickEffectsUnsupportedViewModel;
import flickeffects.FlickEffectsViewModel;
import help.HelpViewModel;
import permissions.PermissionRequests;
import settingsbase.SettingsListFragment;
import solmenix.SolmeNixItemFragment;
import solmenix.SolmeNixNoOpBinder;
import telmeto.credits.AddCreditsFragment;
import telmeto.credits2.CreditsViewModel;
import telmeto.error.NetworkErrorFragment;
import telmeto.feature.SolmeNixErrorFragment;
import telmeto.feature.SolmeNixErrorViewModel;
import telmeto.feature.SolmeNixItemViewModel;
import telmeto.feature.SolmeNixOverviewFragment;
import telmeto.feature.SolmeNixOverviewViewModel;
import telmeto.home.HomePagingFragment;
import telmeto.licensekey.InstallCompanionAppFragment;
import telmeto.licensekey.UpgradeToCompanionAppFragment;
import telmeto.purchasepending.PendingPurchaseFailedFragment;
import telmeto.settings.account.SettingsAccountFragment;
import telmeto.settings.darkwallpapers.SettingsDarkWallpapersFragment;
import telmeto.settings.debug.SettingsDebugFragment;
import telmeto.settings.flickeffects.SettingsFlickEffectsFragment;
import telmeto.settings.flickeffects.SettingsFlickEffectsUnsupportedFragment;
import telmeto.settings.help.SettingsHelpFragment;
import telmeto.settings.scheduledchange.SettingsScheduledChangeFragment;
import telmeto.settings.theme.SettingsThemeFragment;
import telmeto.ui.WindowRectProvider;
import themesettings.ThemeSettingsViewModel;
import ui.DefaultActivityHandler;
import viewmodels.NetworkViewModel;

/**
 * The members of MainActivity's screens, set as their generated MembersInjectors would: first the
 * members of the base classes (DaggerFragment's child injector, the settings list's shared
 * members), then the screen's own. The view models the screens ask the activity's
 * ViewModelProvider.Factory for are added by {@link #putViewModels}.
 */
final class ScreenInjectors {
    private ScreenInjectors() {
    }

    // == view models ==

    /** A creator for each view model of these screens, keyed by its class. */
    static void putViewModels(AppComponent.ModuleComponent module, Map<Class<?>, Provider<? extends ViewModel>> creators) {
        AppComponent c = module.appComponent;
        ScreenBindings s = c.screens;
        creators.put(app.settings.viewmodel.SettingsViewModel.class,
                () -> new app.settings.viewmodel.SettingsViewModel(lockedSettingsItems(c)));
        creators.put(app.settings4.ScheduledChangeSettingsViewModel.class,
                () -> new app.settings4.ScheduledChangeSettingsViewModel(lockedSettingsItems(c),
                        c.preferenceFlowsProvider.get(), c.stringRepositoryProvider.get()));
        creators.put(DebugViewModel.class, () -> new DebugViewModel(c.stringRepositoryProvider.get(), c.appSettingsProvider.get()));
        creators.put(FlickEffectsViewModel.class, () -> new FlickEffectsViewModel(c.preferenceFlowsProvider.get(),
                c.stringRepositoryProvider.get(), c.dimSourceProvider.get()));
        creators.put(FlickEffectsUnsupportedViewModel.class, () -> new FlickEffectsUnsupportedViewModel(
                c.stringRepositoryProvider.get(), c.resourceProvider.get()));
        creators.put(HelpViewModel.class, () -> new HelpViewModel(c.stringRepositoryProvider.get(), c.resourceProvider.get(),
                c.preferenceFlowsProvider.get()));
        creators.put(ThemeSettingsViewModel.class, () -> new ThemeSettingsViewModel(c.stringRepositoryProvider.get(),
                c.uiPreferencesProvider.get(), ThemeModule.bindThemeDescriptorProvider(c.themeProvider.get())));
        creators.put(AccountViewModel.class, () -> new AccountViewModel(c.stringRepositoryProvider.get(),
                c.authManagerProvider.get(), s.googleAuthManagerProvider.get(), c.coroutineContextProvider.get(),
                s.rewardUnlockedFirestoreProvider.get(), s.creditsFirestoreProvider.get(), s.userFirestoreProvider.get()));
        creators.put(telmeto.feature.SolmeNixViewModel.class, () -> new telmeto.feature.SolmeNixViewModel(
                s.solmeNixConstantsProvider.get(), c.solmeNixStateProvider.get(), c.solmeNixManagerProvider.get(),
                s.rewardAdManagerProvider.get(), c.timestampProvider.get(), c.stringRepositoryProvider.get(),
                c.resourceProvider.get(), s.toastPresenterProvider.get(), c.networkStateProvider.get(),
                NO_AD_EVENT_LOGGER));
        creators.put(SolmeNixErrorViewModel.class, () -> new SolmeNixErrorViewModel(c.timestampProvider.get(),
                c.stringRepositoryProvider.get(), s.toastPresenterProvider.get(), c.solmeNixStateProvider.get()));
        creators.put(SolmeNixItemViewModel.class, () -> new SolmeNixItemViewModel(s.solmeNixConstantsProvider.get(),
                c.solmeNixStateProvider.get(), c.stringRepositoryProvider.get(), c.solmeNixManagerProvider.get()));
        creators.put(SolmeNixOverviewViewModel.class, () -> new SolmeNixOverviewViewModel(c.stringRepositoryProvider.get(),
                c.companionAppManagerProvider.get().getCompanionApp(), c.preferenceFlowsProvider.get(),
                c.solmeNixStateProvider.get()));
        creators.put(NetworkViewModel.class, () -> new NetworkViewModel(c.networkStateProvider.get(),
                s.toastPresenterProvider.get(), s.refreshNetworkDataProvider.get(), c.stringRepositoryProvider.get()));
        creators.put(CompanionAppInstallViewModel.class, () -> new CompanionAppInstallViewModel(
                c.companionAppManagerProvider.get(), c.buildInfoProvider.get(), c.stringRepositoryProvider.get()));
        creators.put(CompanionAppUpgradeViewModel.class, () -> new CompanionAppUpgradeViewModel(
                c.companionAppManagerProvider.get(), c.buildInfoProvider.get(), c.stringRepositoryProvider.get()));
        creators.put(PurchaseFailedViewModel.class, () -> new PurchaseFailedViewModel(c.pendingPurchaseManagerProvider.get(),
                c.stringRepositoryProvider.get()));
        // no reward offer source is bound: the credits screen offers the reward ad alone
        creators.put(CreditsViewModel.class, () -> new CreditsViewModel(c.creditsRepositoryProvider.get(), null,
                s.rewardAdManagerProvider.get()));
        creators.put(CategoryViewModel.class, CategoryViewModel::new);
        // gestures and triggers
        creators.put(app.settings2.SettingsViewModel.class, () -> new app.settings2.SettingsViewModel(
                c.stringRepositoryProvider.get(), s.gestureTriggersProvider.get()));
        creators.put(aldalio.AldaLioViewModel.class, () -> new aldalio.AldaLioViewModel(s.gestureTriggersProvider.get(),
                new ActionTriggerUseCase(s.actionTriggerManagerProvider.get()), s.permissionsProvider.get()));
        creators.put(triggers.TriggerPickerViewModel.class, () -> new triggers.TriggerPickerViewModel(
                c.stringRepositoryProvider.get(), s.gestureTriggersProvider.get(),
                new ActionTriggerUseCase(s.actionTriggerManagerProvider.get()), s.permissionsProvider.get(), c.application));
        // licence key and pending purchase: the companion app's launcher entry by package
        creators.put(app.licensekey.LicensedKeyViewModel.class, () -> new app.licensekey.LicensedKeyViewModel(
                c.companionAppManagerProvider.get(), c.stringRepositoryProvider.get(), c.buildInfoProvider.get(),
                s.appLauncherSourceProvider.get(), s.packageParamsProvider.get(), s.packageParamsProvider.get()));
        creators.put(app.purchase.PendingPurchaseViewModel.class, () -> new app.purchase.PendingPurchaseViewModel(
                c.pendingPurchaseManagerProvider.get(), c.stringRepositoryProvider.get(), c.networkStateProvider.get(),
                c.licenseViewModelProvider.get(), c.licenseCheckerProvider.get(), s.packageParamsProvider.get()));
    }

    /**
     * The reward-ad event log of the meter screen. Its only implementation (ads2.AdEventLoggerDefault)
     * is not in the build yet: the screen opens, and only logging an earned reward fails, loudly.
     */
    private static final dagger.Lazy<ads2.AdEventLogger> NO_AD_EVENT_LOGGER = () -> {
        throw new IllegalStateException("No AdEventLogger bound: ads2.AdEventLoggerDefault is not in the build");
    };

    /** The locked-item builder of the settings lists (dark wallpapers, scheduled change). */
    private static LockedSettingsItems lockedSettingsItems(AppComponent c) {
        return new LockedSettingsItems(c.uiPreferencesProvider.get(), c.preferenceFlowsProvider.get(),
                c.stringRepositoryProvider.get(), c.appConfigProvider.get(), c.screens.solmeNixConstantsProvider.get(),
                c.solmeNixManagerProvider.get(), c.flavorConfigProvider.get(), c.screens.toastPresenterProvider.get());
    }

    /** The insets of the activity's window, which the full-screen screens pad their content by. */
    private static InsetProvider insetProvider(androidx.fragment.app.Fragment f) {
        return new WindowRectProvider(new WindowDimens(f.requireActivity()));
    }

    // == base classes ==

    /** SettingsListFragment's members (every settings list screen). */
    private static void injectSettingsList(AppComponent.ModuleComponent module, SettingsListFragment f) {
        AppComponent c = module.appComponent;
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.appCommands = c.appCommandsProvider.get();
        f.navigator = c.navigatorProvider.get();
        f.windowDimens = new WindowDimens(f.requireActivity());
        f.permissionManager = new PermissionRequests(c.appCommandsProvider.get());
    }

    /** settings.SettingsFragment's members: the list's and the string repository. */
    private static void injectSettingsFragment(AppComponent.ModuleComponent module, settings.SettingsFragment f) {
        injectSettingsList(module, f);
        f.stringRepository = module.appComponent.stringRepositoryProvider.get();
    }

    // == settings ==

    static void inject(AppComponent.ModuleComponent module, SettingsAccountFragment f) {
        injectSettingsFragment(module, f);
    }

    static void inject(AppComponent.ModuleComponent module, SettingsDarkWallpapersFragment f) {
        injectSettingsList(module, f);
    }

    static void inject(AppComponent.ModuleComponent module, SettingsDebugFragment f) {
        injectSettingsList(module, f);
    }

    static void inject(AppComponent.ModuleComponent module, SettingsFlickEffectsFragment f) {
        injectSettingsList(module, f);
    }

    static void inject(AppComponent.ModuleComponent module, SettingsFlickEffectsUnsupportedFragment f) {
        injectSettingsList(module, f);
    }

    static void inject(AppComponent.ModuleComponent module, SettingsScheduledChangeFragment f) {
        injectSettingsList(module, f);
    }

    static void inject(AppComponent.ModuleComponent module, SettingsThemeFragment f) {
        injectSettingsList(module, f);
    }

    /** The help screen's three helpers carry no @Inject in the first commit: set here with the rest. */
    static void inject(AppComponent.ModuleComponent module, SettingsHelpFragment f) {
        AppComponent c = module.appComponent;
        injectSettingsList(module, f);
        f.appStoreDescriptor = c.screens.appStoreDescriptorProvider.get();
        f.tutorialManager = c.screens.tutorialManagerProvider.get();
        f.helpPreferences = c.appRestarterProvider.get();
    }

    // == feature meter ==

    static void inject(AppComponent.ModuleComponent module, telmeto.feature.SolmeNixFragment f) {
        AppComponent c = module.appComponent;
        module.injectBaseFragment(f);
        f.insetProvider = insetProvider(f);
        f.viewModelFactory = module.viewModelFactory();
        f.navigationActions = c.appCommandsProvider.get();
        f.buildConfig = c.buildInfoProvider.get();
        f.debugHelper = new SolmeNixNoOpBinder();
        f.resourceRepository = c.resourceProvider.get();
        f.solmeNixSettings = c.solmeNixStateProvider.get();
        f.solmeNixManager = c.solmeNixManagerProvider.get();
        f.solmeNixConstants = c.screens.solmeNixConstantsProvider.get();
        f.solmeNixItemConfig = c.screens.solmeNixManagerAdapterProvider.get();
        f.windowDimens = new WindowDimens(f.requireActivity());
    }

    static void inject(AppComponent.ModuleComponent module, SolmeNixErrorFragment f) {
        AppComponent c = module.appComponent;
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.navigationActions = c.appCommandsProvider.get();
        f.insetProvider = insetProvider(f);
    }

    static void inject(AppComponent.ModuleComponent module, SolmeNixOverviewFragment f) {
        AppComponent c = module.appComponent;
        module.injectBaseFragment(f);
        f.userPreferencesFactory = insetProvider(f);
        f.viewModelFactory = module.viewModelFactory();
        f.navigationActions = c.appCommandsProvider.get();
        f.sharedPrefs = c.resourceProvider.get();
        f.appState = c.appStateProvider.get();
        f.solmeNixConstants = c.screens.solmeNixConstantsProvider.get();
        f.windowDimens = new WindowDimens(f.requireActivity());
        f.solmeNixItemConfig = c.screens.solmeNixManagerAdapterProvider.get();
    }

    static void inject(AppComponent.ModuleComponent module, SolmeNixItemFragment f) {
        AppComponent c = module.appComponent;
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.navigationActions = c.appCommandsProvider.get();
        f.resourceProvider = c.resourceProvider.get();
        f.solmeNixState = c.solmeNixStateProvider.get();
        f.appState = c.appStateProvider.get();
        f.stringRepository = c.stringRepositoryProvider.get();
        f.toastDisplayController = c.screens.toastPresenterProvider.get();
    }

    // == errors, licence key, purchase, credits ==

    static void inject(AppComponent.ModuleComponent module, NetworkErrorFragment f) {
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.insetProvider = insetProvider(f);
    }

    static void inject(AppComponent.ModuleComponent module, InstallCompanionAppFragment f) {
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.insetProvider = insetProvider(f);
        f.resourceRepository = module.appComponent.resourceProvider.get();
    }

    static void inject(AppComponent.ModuleComponent module, UpgradeToCompanionAppFragment f) {
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.insetProvider = insetProvider(f);
        f.resourceRepository = module.appComponent.resourceProvider.get();
    }

    static void inject(AppComponent.ModuleComponent module, PendingPurchaseFailedFragment f) {
        AppComponent c = module.appComponent;
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.insetProvider = insetProvider(f);
        f.navigationActions = c.appCommandsProvider.get();
        f.resourceRepository = c.resourceProvider.get();
        f.navigationController = c.navigatorProvider.get();
        f.navigationDescriptor = NavigationModule.provideNavigationDescriptor();
    }

    static void inject(AppComponent.ModuleComponent module, AddCreditsFragment f) {
        AppComponent c = module.appComponent;
        module.injectBaseFragment(f);
        f.insetProvider = insetProvider(f);
        f.viewModelFactory = module.viewModelFactory();
        f.navigationActions = c.appCommandsProvider.get();
        f.upgradeLauncher = new DefaultActivityHandler();
    }

    // == home ==

    static void inject(AppComponent.ModuleComponent module, HomePagingFragment f) {
        module.injectBaseActionFragment(f);
        f.stringRepository = module.appComponent.stringRepositoryProvider.get();
        f.navigationDescriptor = NavigationModule.provideNavigationDescriptor();
    }

    // == gestures and triggers ==

    static void inject(AppComponent.ModuleComponent module, telmeto.settings.gestures.SettingsGesturesFragment f) {
        injectSettingsList(module, f);
    }

    static void inject(AppComponent.ModuleComponent module, telmeto.settings.basicgestures.SettingsBasicAldaLioFragment f) {
        injectSettingsFragment(module, f);
    }

    static void inject(AppComponent.ModuleComponent module, telmeto.triggerpicker.ui.TriggerPickerFragment f) {
        AppComponent c = module.appComponent;
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.insetProvider = insetProvider(f);
        f.navigationActions = c.appCommandsProvider.get();
        f.licenseState = c.licenseStatusProvider.get();
    }

    // == licensed key app, pending purchase ==

    static void inject(AppComponent.ModuleComponent module, telmeto.licensekey.LicensedKeyAppFragment f) {
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.insetProvider = insetProvider(f);
        f.resourceRepository = module.appComponent.resourceProvider.get();
    }


    static void inject(AppComponent.ModuleComponent module, telmeto.purchasepending.PurchasePendingFragment f) {
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.insetProvider = insetProvider(f);
        f.navigationDescriptor = NavigationModule.provideNavigationDescriptor();
    }
}
