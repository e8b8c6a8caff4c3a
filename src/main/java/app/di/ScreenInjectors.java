/*
 * Sets up MainActivity's screens by hand and supplies the creators behind their view model
 * factory. Each inject overload starts with a base step, one of the module's injectBaseFragment,
 * injectBaseActionFragment or injectFeedFragment, or injectSettingsList for settings lists, and
 * then assigns fields from AppComponent's providers and from its ScreenBindings. putViewModels
 * registers one lambda per view model class; each call of a lambda builds a new view model, while
 * the memoized dependencies it reads are shared between view models. Many overloads call
 * requireActivity, directly or through insetProvider, so they must run while the fragment is
 * attached to its activity.
 */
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
import app.list.items.FeedConfig;
import app.list.items.FeedItemFactory;
import app.wallpaper.repo.WallpaperRepositoryDefault;
import dagger.android.DispatchingAndroidInjector;
import designs.GetCategoryWithWallpaperDesignsUseCase;
import designs.UpdateCategoryWithWallpaperDesignsUseCase;
import premium.StoredPremiumStatus;
import sensor.rotation.SensorItem;
import usecases.GetAllDesignsWithWallpapersUseCase;
import usecases.GetFavoriteWallpaperAssetsUseCase;
import usecases.GetUnlockedWallpapersUseCase;
import viewmodels.AppUpdateViewModel;
import viewmodels.ConfigViewModel;
import viewmodels.TitleViewModel;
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
    /**
     * Only static helpers; the class is never instantiated.
     */
    private ScreenInjectors() {
    }

    // == view models ==

    /** A creator for each view model of these screens, keyed by its class. */
    static void putViewModels(AppComponent.ModuleComponent module, Map<Class<?>, Provider<? extends ViewModel>> creators) {
        // module supplies per-activity pieces such as the inset provider and the factory, while c
        // and its ScreenBindings supply the app-wide ones.
        AppComponent c = module.appComponent;
        ScreenBindings s = c.screens;
        // lockedSettingsItems is called inside the lambda, so each settings view model gets its
        // own LockedSettingsItems, built when the factory creates the view model and not when the
        // map is filled. Keys are classes, and app.settings.viewmodel.SettingsViewModel and
        // app.settings2.SettingsViewModel are distinct keys, so both entries stay.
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
        // The three Firestore repositories passed here all wrap the single memoized
        // UserFirestoreRepository, which is passed as well.
        creators.put(AccountViewModel.class, () -> new AccountViewModel(c.stringRepositoryProvider.get(),
                c.authManagerProvider.get(), s.googleAuthManagerProvider.get(), c.coroutineContextProvider.get(),
                s.rewardUnlockedFirestoreProvider.get(), s.creditsFirestoreProvider.get(), s.userFirestoreProvider.get()));
        // Only the ad event logger is wrapped in DoubleCheck.lazy, so its cache-folder logger is
        // not built until the view model first asks for it; the reward ad manager and the other
        // inputs are fetched right away, when the view model is created.
        creators.put(telmeto.feature.SolmeNixViewModel.class, () -> new telmeto.feature.SolmeNixViewModel(
                s.solmeNixConstantsProvider.get(), c.solmeNixStateProvider.get(), c.solmeNixManagerProvider.get(),
                s.rewardAdManagerProvider.get(), c.timestampProvider.get(), c.stringRepositoryProvider.get(),
                c.resourceProvider.get(), s.toastPresenterProvider.get(), c.networkStateProvider.get(),
                DoubleCheck.lazy(s.adEventLoggerProvider)));
        creators.put(SolmeNixErrorViewModel.class, () -> new SolmeNixErrorViewModel(c.timestampProvider.get(),
                c.stringRepositoryProvider.get(), s.toastPresenterProvider.get(), c.solmeNixStateProvider.get()));
        creators.put(SolmeNixItemViewModel.class, () -> new SolmeNixItemViewModel(s.solmeNixConstantsProvider.get(),
                c.solmeNixStateProvider.get(), c.stringRepositoryProvider.get(), c.solmeNixManagerProvider.get()));
        // getCompanionApp() is read once, when the view model is created, and that value is passed
        // instead of the manager.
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
        // A constructor reference, since this view model takes no dependencies.
        creators.put(CategoryViewModel.class, CategoryViewModel::new);
        // gestures and triggers
        creators.put(app.settings2.SettingsViewModel.class, () -> new app.settings2.SettingsViewModel(
                c.stringRepositoryProvider.get(), s.gestureTriggersProvider.get()));
        // Each creation wraps the shared action executor in a new ActionTriggerUseCase; the
        // trigger picker's creator does the same, so the two view models share the executor but
        // not the use case.
        creators.put(aldalio.AldaLioViewModel.class, () -> new aldalio.AldaLioViewModel(s.gestureTriggersProvider.get(),
                new ActionTriggerUseCase(s.actionTriggerManagerProvider.get()), s.permissionsProvider.get()));
        creators.put(triggers.TriggerPickerViewModel.class, () -> new triggers.TriggerPickerViewModel(
                c.stringRepositoryProvider.get(), s.gestureTriggersProvider.get(),
                new ActionTriggerUseCase(s.actionTriggerManagerProvider.get()), s.permissionsProvider.get(), c.application));
        // licence key and pending purchase: the companion app's launcher entry by package
        creators.put(app.licensekey.LicensedKeyViewModel.class, () -> new app.licensekey.LicensedKeyViewModel(
                c.companionAppManagerProvider.get(), c.stringRepositoryProvider.get(), c.buildInfoProvider.get(),
                s.appLauncherSourceProvider.get(), s.packageParamsProvider.get(), s.packageParamsProvider.get()));
        // Takes the component's licence view model and licence checker, the same pair the
        // licence-key root and unlicensed view models receive.
        creators.put(app.purchase.PendingPurchaseViewModel.class, () -> new app.purchase.PendingPurchaseViewModel(
                c.pendingPurchaseManagerProvider.get(), c.stringRepositoryProvider.get(), c.networkStateProvider.get(),
                c.licenseViewModelProvider.get(), c.licenseCheckerProvider.get(), s.packageParamsProvider.get()));
        // feed screens: a category, the favourites, the user's own wallpapers
        creators.put(telmeto.feed.category.WallpaperCategoryViewModel.class, () -> {
            // The repository is fetched once per creation and handed to every use case this view
            // model gets.
            WallpaperRepositoryDefault wallpapers = c.wallpaperRepositoryProvider.get();
            // The same category use case goes to the view model and into
            // UpdateCategoryWithWallpaperDesignsUseCase, so both work on one instance.
            GetCategoryWithWallpaperDesignsUseCase category = new GetCategoryWithWallpaperDesignsUseCase(wallpapers);
            return new telmeto.feed.category.WallpaperCategoryViewModel(new FeedItemFactory(c.stringRepositoryProvider.get()),
                    c.networkStateProvider.get(), c.uiPreferencesProvider.get(), c.wallpaperManagerProvider.get(),
                    c.currentWallpaperManagerProvider.get(), new FeedConfig(), c.appConfigProvider.get(), c.dimSourceProvider.get(),
                    module.insetProvider(), c.favoritesRepositoryProvider.get(), c.stringRepositoryProvider.get(),
                    c.solmeNixManagerProvider.get(), s.solmeNixConstantsProvider.get(), c.solmeNixStateProvider.get(), category,
                    new UpdateCategoryWithWallpaperDesignsUseCase(wallpapers, category),
                    new GetAllDesignsWithWallpapersUseCase(wallpapers));
        });
        // Built like the category screen but without the category use cases; favourites come from
        // GetFavoriteWallpaperAssetsUseCase over the wallpaper and favourites repositories.
        creators.put(telmeto.feed.favorite.WallpaperFavoriteItemsViewModel.class, () -> {
            WallpaperRepositoryDefault wallpapers = c.wallpaperRepositoryProvider.get();
            return new telmeto.feed.favorite.WallpaperFavoriteItemsViewModel(new FeedItemFactory(c.stringRepositoryProvider.get()),
                    new GetFavoriteWallpaperAssetsUseCase(wallpapers, c.favoritesRepositoryProvider.get()),
                    c.wallpaperManagerProvider.get(), c.currentWallpaperManagerProvider.get(), new FeedConfig(),
                    c.stringRepositoryProvider.get(), c.networkStateProvider.get(), c.uiPreferencesProvider.get(),
                    c.appConfigProvider.get(), module.insetProvider(), c.favoritesRepositoryProvider.get(),
                    c.solmeNixManagerProvider.get(), s.solmeNixConstantsProvider.get(), c.solmeNixStateProvider.get(),
                    new GetAllDesignsWithWallpapersUseCase(wallpapers));
        });
        // Adds GetUnlockedWallpapersUseCase over the wallpaper collection store, which the view
        // model also receives directly.
        creators.put(telmeto.feed.mywallpapers.MyWallpaperItemsViewModel.class, () -> {
            WallpaperRepositoryDefault wallpapers = c.wallpaperRepositoryProvider.get();
            return new telmeto.feed.mywallpapers.MyWallpaperItemsViewModel(new FeedItemFactory(c.stringRepositoryProvider.get()),
                    new FeedConfig(), c.networkStateProvider.get(), c.uiPreferencesProvider.get(), c.wallpaperManagerProvider.get(),
                    c.currentWallpaperManagerProvider.get(), c.appConfigProvider.get(),
                    new GetFavoriteWallpaperAssetsUseCase(wallpapers, c.favoritesRepositoryProvider.get()),
                    new GetUnlockedWallpapersUseCase(c.wallpaperCollectionStoreProvider.get(), wallpapers),
                    module.insetProvider(), c.solmeNixManagerProvider.get(), s.solmeNixConstantsProvider.get(),
                    c.solmeNixStateProvider.get(), c.favoritesRepositoryProvider.get(), c.wallpaperCollectionStoreProvider.get(),
                    c.stringRepositoryProvider.get(), new GetAllDesignsWithWallpapersUseCase(wallpapers));
        });
        // the settings root
        creators.put(app.settings3.SolmeNixSettingsViewModel.class, () -> new app.settings3.SolmeNixSettingsViewModel(
                lockedSettingsItems(c), c.stringRepositoryProvider.get(), c.resourceProvider.get(), c.uiPreferencesProvider.get(),
                c.appConfigProvider.get(), c.flavorConfigProvider.get(), s.gestureTriggersProvider.get(),
                c.authManagerProvider.get(), s.googleAuthManagerProvider.get(), c.preferenceFlowsProvider.get(),
                new SensorItem(c.application), new StoredPremiumStatus(c.appSettingsProvider.get()), c.dimSourceProvider.get(),
                c.solmeNixManagerProvider.get(), c.solmeNixStateProvider.get(), s.solmeNixConstantsProvider.get(),
                c.deviceConfigProvider.get()));
        // update required, kill switch, reward-ad error, permissions, licence, upsell, upgrade
        creators.put(AppUpdateViewModel.class, () -> new AppUpdateViewModel(s.toastPresenterProvider.get(),
                c.stringRepositoryProvider.get()));
        creators.put(TitleViewModel.class, () -> new TitleViewModel(c.stringRepositoryProvider.get()));
        creators.put(ConfigViewModel.class, () -> new ConfigViewModel(c.stringRepositoryProvider.get(),
                s.configFetcherProvider.get(), c.coroutineContextProvider.get()));
        creators.put(telmeto.permission.AccessibilityPermissionViewModel.class, () -> new telmeto.permission.AccessibilityPermissionViewModel(
                s.permissionsProvider.get(), c.stringRepositoryProvider.get()));
        creators.put(telmeto.permission.SystemAlertWindowPermissionViewModel.class, () -> new telmeto.permission.SystemAlertWindowPermissionViewModel(
                s.permissionsProvider.get(), c.stringRepositoryProvider.get()));
        creators.put(app.licensekey.LicenseKeyRootViewModel.class, () -> new app.licensekey.LicenseKeyRootViewModel(
                c.networkStateProvider.get(), c.licenseViewModelProvider.get(), c.licenseCheckerProvider.get(),
                c.companionAppManagerProvider.get(), c.appStateProvider.get(), c.timestampProvider.get(),
                s.packageParamsProvider.get()));
        creators.put(unlicensed.UnlicensedViewModel.class, () -> new unlicensed.UnlicensedViewModel(
                c.networkStateProvider.get(), c.licenseViewModelProvider.get(), c.licenseCheckerProvider.get()));
        // Another constructor reference with no dependencies.
        creators.put(app.upsell.UpsellViewModel.class, app.upsell.UpsellViewModel::new);
        // the Google sign-in sheet: signs in, then syncs favourites, credits and the current wallpaper with the account
        creators.put(signin.SignInDialogViewModel.class, () -> new signin.SignInDialogViewModel(s.googleAuthManagerProvider.get(),
                c.authManagerProvider.get(), c.favoritesRepositoryProvider.get(), s.userFirestoreProvider.get(),
                s.favoritesFirestoreProvider.get(),
                s.rewardUnlockedFirestoreProvider.get(), c.wallpaperCollectionStoreProvider.get(), c.creditsRepositoryProvider.get(),
                s.creditsFirestoreProvider.get(), c.stringRepositoryProvider.get(), c.coroutineContextProvider.get(),
                c.currentWallpaperManagerProvider.get(), c.wallpaperRepositoryProvider.get(), c.currentWallpaperFirestoreProvider.get()));
        // Goes last through the shared helper; each key in this map is a different class, so no
        // Map.put here replaces an earlier creator.
        putUpgradeViewModel(c, creators);
    }

    /** The upgrade screens' view model (MainActivity and SingleFragmentActivity). */
    static void putUpgradeViewModel(AppComponent c, Map<Class<?>, Provider<? extends ViewModel>> creators) {
        // A new PlusNormalSkuProvider is built for each view model the creator makes.
        creators.put(upgrade.UpgradeViewModel.class, () -> new upgrade.UpgradeViewModel(c.analyticsLoggerProvider.get(),
                new upgrade.PlusNormalSkuProvider()));
    }

    /** The locked-item builder of the settings lists (dark wallpapers, scheduled change). */
    private static LockedSettingsItems lockedSettingsItems(AppComponent c) {
        // A new instance on every call; the meter constants and the toast presenter come from
        // ScreenBindings, the rest from the component.
        return new LockedSettingsItems(c.uiPreferencesProvider.get(), c.preferenceFlowsProvider.get(),
                c.stringRepositoryProvider.get(), c.appConfigProvider.get(), c.screens.solmeNixConstantsProvider.get(),
                c.solmeNixManagerProvider.get(), c.flavorConfigProvider.get(), c.screens.toastPresenterProvider.get());
    }

    /** The insets of the activity's window, which the full-screen screens pad their content by. */
    private static InsetProvider insetProvider(androidx.fragment.app.Fragment f) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so every
        // caller must run after attach. Each call makes a new provider over a new WindowDimens.
        return new WindowRectProvider(new WindowDimens(f.requireActivity()));
    }

    // == base classes ==

    /** SettingsListFragment's members (every settings list screen). */
    private static void injectSettingsList(AppComponent.ModuleComponent module, SettingsListFragment f) {
        // Shared by every settings list overload, and by injectSettingsFragment before it adds its
        // own field.
        AppComponent c = module.appComponent;
        // The base fragment's members go in first, then the list's shared ones.
        module.injectBaseFragment(f);
        // Every list screen gets the module's factory, so its view models come from the creators
        // that putViewModels registered.
        f.viewModelFactory = module.viewModelFactory();
        f.appCommands = c.appCommandsProvider.get();
        f.navigator = c.navigatorProvider.get();
        // Needs the activity, so this runs only while the fragment is attached.
        f.windowDimens = new WindowDimens(f.requireActivity());
        // A new PermissionRequests is built over the app commands for each injected screen.
        f.permissionManager = new PermissionRequests(c.appCommandsProvider.get());
    }

    /** settings.SettingsFragment's members: the list's and the string repository. */
    private static void injectSettingsFragment(AppComponent.ModuleComponent module, settings.SettingsFragment f) {
        // The list's members first, then the single field that SettingsFragment adds.
        injectSettingsList(module, f);
        f.stringRepository = module.appComponent.stringRepositoryProvider.get();
    }

    // == settings ==

    static void inject(AppComponent.ModuleComponent module, SettingsAccountFragment f) {
        // The account screen takes the SettingsFragment path, so it also receives the string
        // repository.
        injectSettingsFragment(module, f);
    }

    /**
     * The dark wallpapers, debug, flick effects, scheduled change and theme screens take only the
     * shared list members.
     */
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
        // The descriptor and tutorial manager are the memoized ScreenBindings instances, so the
        // help screen shares them with the other screens that use them.
        f.appStoreDescriptor = c.screens.appStoreDescriptorProvider.get();
        f.tutorialManager = c.screens.tutorialManagerProvider.get();
        f.helpPreferences = c.appRestarterProvider.get();
    }

    // == feature meter ==

    static void inject(AppComponent.ModuleComponent module, telmeto.feature.SolmeNixFragment f) {
        // The meter screen gets the factory and the meter's state, manager and constants directly,
        // besides what its view model holds.
        AppComponent c = module.appComponent;
        module.injectBaseFragment(f);
        // Built before the factory; insetProvider needs the attached activity.
        f.insetProvider = insetProvider(f);
        f.viewModelFactory = module.viewModelFactory();
        f.navigationActions = c.appCommandsProvider.get();
        f.buildConfig = c.buildInfoProvider.get();
        // A new no-op binder is assigned on each injection.
        f.debugHelper = new SolmeNixNoOpBinder();
        f.resourceRepository = c.resourceProvider.get();
        f.solmeNixSettings = c.solmeNixStateProvider.get();
        f.solmeNixManager = c.solmeNixManagerProvider.get();
        f.solmeNixConstants = c.screens.solmeNixConstantsProvider.get();
        // The adapter wraps the same component SolmeNixManager that is assigned to solmeNixManager
        // just above.
        f.solmeNixItemConfig = c.screens.solmeNixManagerAdapterProvider.get();
        f.windowDimens = new WindowDimens(f.requireActivity());
    }

    static void inject(AppComponent.ModuleComponent module, SolmeNixErrorFragment f) {
        // Takes only the factory, navigation actions and insets on top of the base members.
        AppComponent c = module.appComponent;
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.navigationActions = c.appCommandsProvider.get();
        f.insetProvider = insetProvider(f);
    }

    static void inject(AppComponent.ModuleComponent module, SolmeNixOverviewFragment f) {
        // Reads its meter constants and adapter from the same memoized ScreenBindings entries as
        // the meter screen.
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
        // No inset provider and no window dimens here, unlike the meter and overview screens, so
        // this overload needs no activity beyond what the base step needs.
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
        // The network error screen gets only the factory and the insets on top of the base
        // members.
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.insetProvider = insetProvider(f);
    }

    /**
     * The two companion-app screens take the same four fields.
     */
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
        // The only one of these screens that gets both the navigator and the navigation
        // descriptor.
        AppComponent c = module.appComponent;
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.insetProvider = insetProvider(f);
        f.navigationActions = c.appCommandsProvider.get();
        f.resourceRepository = c.resourceProvider.get();
        f.navigationController = c.navigatorProvider.get();
        f.navigationDescriptor = c.navigationDescriptorProvider.get();
    }

    static void inject(AppComponent.ModuleComponent module, AddCreditsFragment f) {
        AppComponent c = module.appComponent;
        module.injectBaseFragment(f);
        f.insetProvider = insetProvider(f);
        f.viewModelFactory = module.viewModelFactory();
        f.navigationActions = c.appCommandsProvider.get();
        // A new DefaultActivityHandler is built per injection.
        f.upgradeLauncher = new DefaultActivityHandler();
    }

    // == home ==

    static void inject(AppComponent.ModuleComponent module, HomePagingFragment f) {
        // Home paging uses the action-fragment base step, then reads the navigation descriptor,
        // whose start destination NavigationModule picks from the paging preference.
        module.injectBaseActionFragment(f);
        f.stringRepository = module.appComponent.stringRepositoryProvider.get();
        f.navigationDescriptor = module.appComponent.navigationDescriptorProvider.get();
    }

    // == gestures and triggers ==

    static void inject(AppComponent.ModuleComponent module, telmeto.settings.gestures.SettingsGesturesFragment f) {
        // Gestures use the plain list path; basic gestures below take the SettingsFragment path
        // and so also get the string repository.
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
        // The licence status is fetched eagerly here, while the gesture triggers get it as a lazy.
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
        f.navigationDescriptor = module.appComponent.navigationDescriptorProvider.get();
    }

    // == feed screens (app.list.items.BaseFragment) ==

    /** The feed base's members, then the upgrade settings and licence state the feed screens read. */
    static void inject(AppComponent.ModuleComponent module, telmeto.feed.category.WallpaperCategoryFragment f) {
        AppComponent c = module.appComponent;
        // The feed base step runs first; the three fields after it have different names on each
        // feed screen but take the same three providers on the favourite and my-wallpapers
        // screens.
        module.injectFeedFragment(f);
        f.factory = c.appSettingsProvider.get();
        f.creditsRepository = c.creditsRepositoryProvider.get();
        f.premiumState = c.licenseStatusProvider.get();
    }

    static void inject(AppComponent.ModuleComponent module, telmeto.feed.favorite.WallpaperFavoriteFragment f) {
        AppComponent c = module.appComponent;
        module.injectFeedFragment(f);
        f.factory = c.appSettingsProvider.get();
        f.creditsRepository = c.creditsRepositoryProvider.get();
        f.premiumStatus = c.licenseStatusProvider.get();
    }

    /**
     * The favourites screen takes only the feed base members.
     */
    static void inject(AppComponent.ModuleComponent module, app.favorites.FavoritesFragment f) {
        module.injectFeedFragment(f);
    }

    static void inject(AppComponent.ModuleComponent module, telmeto.feed.mywallpapers.MyWallpaperItemsFragment f) {
        AppComponent c = module.appComponent;
        module.injectFeedFragment(f);
        f.preferences = c.appSettingsProvider.get();
        f.creditsRepository = c.creditsRepositoryProvider.get();
        f.upgradeStatusRepository = c.licenseStatusProvider.get();
    }

    // == home, settings root, set live wallpaper ==

    static void inject(AppComponent.ModuleComponent module, telmeto.home.HomeSingleWallpaperFragment f) {
        AppComponent c = module.appComponent;
        // The single-wallpaper home screen uses the action-fragment base step, as
        // HomePagingFragment does.
        module.injectBaseActionFragment(f);
        f.userPreferences = c.preferenceFlowsProvider.get();
        f.instantAppManager = c.instantAppManagerProvider.get();
        f.appConfig = c.appConfigProvider.get();
    }

    static void inject(AppComponent.ModuleComponent module, telmeto.settings.root.SettingsRootFragment f) {
        // Uses the plain list path and then sets the string repository itself, which leaves it
        // with the same fields as the SettingsFragment path.
        injectSettingsList(module, f);
        f.stringRepository = module.appComponent.stringRepositoryProvider.get();
    }

    static void inject(AppComponent.ModuleComponent module, telmeto.wallpaperui.setlivewallpaper.SetLiveWallpaperFragment f) {
        AppComponent c = module.appComponent;
        module.injectBaseFragment(f);
        // ThemeModule turns the current theme provider's value into the descriptor provider the
        // screen reads; the upgrade-success screen and the theme settings view model get theirs
        // the same way.
        f.themeDescriptorProvider = ThemeModule.bindThemeDescriptorProvider(c.themeProvider.get());
        f.navigationActions = c.appCommandsProvider.get();
    }

    // == reward ad, errors ==

    static void inject(AppComponent.ModuleComponent module, telmeto.rewardad.RewardAdFragment f) {
        // The reward ad screen needs only the factory on top of the base members.
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
    }

    static void inject(AppComponent.ModuleComponent module, telmeto.error.RewardAdErrorFragment f) {
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.insetProvider = insetProvider(f);
        // The app restarter is fetched from the component for each injection of this screen.
        f.appRestarter = module.appComponent.appRestarterProvider.get();
    }

    static void inject(AppComponent.ModuleComponent module, telmeto.error.AppKillSwitchTriggeredFragment f) {
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.insetProvider = insetProvider(f);
        // Both kill-switch and update-required screens read the shared ScreenBindings store
        // descriptor.
        f.appStoreDescriptor = module.appComponent.screens.appStoreDescriptorProvider.get();
    }

    static void inject(AppComponent.ModuleComponent module, telmeto.error.AppUpdateRequiredFragment f) {
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.insetProvider = insetProvider(f);
        f.appStoreDescriptor = module.appComponent.screens.appStoreDescriptorProvider.get();
    }

    // == permissions ==

    static void inject(AppComponent.ModuleComponent module, telmeto.permission.AccessibilityPermissionFragment f) {
        module.injectBaseFragment(f);
        // Both permission screens share the one memoized PermissionsProvider with their view
        // models.
        f.permissionsProvider = module.appComponent.screens.permissionsProvider.get();
        f.viewModelFactory = module.viewModelFactory();
    }

    static void inject(AppComponent.ModuleComponent module, telmeto.permission.SystemAlertWindowPermissionFragment f) {
        AppComponent c = module.appComponent;
        module.injectBaseFragment(f);
        f.permissionsProvider = c.screens.permissionsProvider.get();
        f.stringRepository = c.stringRepositoryProvider.get();
        f.viewModelFactory = module.viewModelFactory();
    }

    // == sensor graphs (debug) ==

    static void inject(AppComponent.ModuleComponent module, telmeto.settings.sensor.SensorGraphsFragment f) {
        module.injectBaseFragment(f);
        // The raw sensor goes in through its setter as a new SensorItem over the component's
        // context; the smoothed one is the component's window rotation sensor.
        f.setSensorRepository(new sensor.rotation.SensorItem(module.appComponent.contextProvider.get()));
        f.smoothedSensorRepository = module.appComponent.windowRotationSensorProvider.get();
    }

    // == licence ==

    static void inject(AppComponent.ModuleComponent module, telmeto.licensekey.LicenseKeyRootFragment f) {
        // The licence screens get the factory and insets; only the root screen also gets
        // navigation actions.
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.insetProvider = insetProvider(f);
        f.navigationActions = module.appComponent.appCommandsProvider.get();
    }

    static void inject(AppComponent.ModuleComponent module, telmeto.license.UnlicensedFragment f) {
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.insetProvider = insetProvider(f);
    }

    /** The licence-check sheet: it shares its parent screen's view model through the same factory. */
    static void inject(AppComponent.ModuleComponent module, app.licensekey.LicenseCheckDialogFragment f) {
        // No base-fragment step: the sheet only needs the factory.
        f.viewModelFactory = module.viewModelFactory();
    }

    static void inject(AppComponent.ModuleComponent module, unlicensed.UnlicensedDialogFragment f) {
        // The same shortcut as the licence-check sheet: only the factory is set.
        f.viewModelFactory = module.viewModelFactory();
    }

    /** "Buy a licence" opens the store page of the companion licence-key app. */
    static void inject(AppComponent.ModuleComponent module, telmeto.upsell.BuyLicenseUpsellFragment f) {
        AppComponent c = module.appComponent;
        module.injectBaseFragment(f);
        f.viewModelFactory = module.viewModelFactory();
        f.windowDimens = new WindowDimens(f.requireActivity());
        f.insetProvider = insetProvider(f);
        f.resourceRepository = c.resourceProvider.get();
        f.flavorConfig = c.flavorConfigProvider.get();
        // The companion app's application id is read from the flavor config at injection time and
        // paired with the shared store descriptor.
        f.upgradeUiBridge = new upgrade.LicenseKeyLauncher(c.flavorConfigProvider.get().getCompanionApp().applicationId,
                c.screens.appStoreDescriptorProvider.get());
        f.navigationActions = c.appCommandsProvider.get();
    }

    // == upgrade screens (MainActivity's and SingleFragmentActivity's) ==

    static void inject(AppComponent.ModuleComponent module, telmeto.upgrade.UpgradeFragment f) {
        // All three upgrade overloads delegate to injectUpgrade, passing the module's child
        // injector and factory, so the helper needs only the component.
        injectUpgrade(module.appComponent, module.dispatchingAndroidInjector(), module.viewModelFactory(), f);
    }

    static void inject(AppComponent.ModuleComponent module, telmeto.upgrade.UpgradePagingFragment f) {
        injectUpgrade(module.appComponent, module.dispatchingAndroidInjector(), module.viewModelFactory(), f);
    }

    static void inject(AppComponent.ModuleComponent module, telmeto.upgrade.UpgradeScrollFragment f) {
        injectUpgrade(module.appComponent, module.dispatchingAndroidInjector(), module.viewModelFactory(), f);
    }

    static void inject(AppComponent.ModuleComponent module, telmeto.upgrade.UpgradeSuccessFragment f) {
        // The success screen skips the child injector and the factory.
        injectUpgradeSuccess(module.appComponent, f);
    }

    /**
     * PromoUpgradeFragment's members, then the screen's own. The device settings (and the promo
     * settings of the list screen) carry no @Inject in the first commit: set here with the rest.
     */
    static void injectUpgrade(AppComponent c, DispatchingAndroidInjector<Object> children,
                              androidx.lifecycle.ViewModelProvider.Factory viewModelFactory, upgrade.PromoUpgradeFragment f) {
        // Sets the DaggerFragment android injector as the generated injector would, so this
        // fragment's children can be injected through it.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(f, children);
        f.viewModelFactory = viewModelFactory;
        f.licenseStatusSource = c.licenseStatusProvider.get();
        // A new NoOpBillingManager is built on each injection.
        f.billingManager = new billing.NoOpBillingManager();
        f.resourceProvider = c.stringRepositoryProvider.get();
        // The fields above are set for every PromoUpgradeFragment; these branches add each
        // subclass's own fields, and a PromoUpgradeFragment of any other class gets only the
        // shared ones.
        if (f instanceof telmeto.upgrade.UpgradeFragment) {
            ((telmeto.upgrade.UpgradeFragment) f).devicePreferenceStorage = c.appSettingsProvider.get();
            ((telmeto.upgrade.UpgradeFragment) f).promoSettings = c.uiPreferencesProvider.get();
        } else if (f instanceof telmeto.upgrade.UpgradePagingFragment) {
            ((telmeto.upgrade.UpgradePagingFragment) f).devicePreferenceStorage = c.appSettingsProvider.get();
        } else if (f instanceof telmeto.upgrade.UpgradeScrollFragment) {
            ((telmeto.upgrade.UpgradeScrollFragment) f).devicePreferenceStorage = c.appSettingsProvider.get();
            ((telmeto.upgrade.UpgradeScrollFragment) f).windowDimens = new WindowDimens(f.requireActivity());
        }
    }

    /**
     * No base-class or factory step here; only the screen's own fields are set.
     */
    static void injectUpgradeSuccess(AppComponent c, telmeto.upgrade.UpgradeSuccessFragment f) {
        f.themeDescriptorProvider = ThemeModule.bindThemeDescriptorProvider(c.themeProvider.get());
        f.appState = c.appStateProvider.get();
        f.stringRepository = c.stringRepositoryProvider.get();
        f.resourceRepository = c.resourceProvider.get();
        // windowDimens takes a ScreenMetrics rather than the WindowDimens the other screens use.
        f.windowDimens = new app.view.util.ScreenMetrics(f.requireActivity());
        f.appStoreDescriptor = c.screens.appStoreDescriptorProvider.get();
        f.insetProvider = insetProvider(f);
        f.navigationDescriptor = c.navigationDescriptorProvider.get();
    }

    // == update overview (BottomSheetFragmentActivity) ==

    static void injectUpdateOverview(AppComponent c, DispatchingAndroidInjector<Object> children,
                                     telmeto.overview.UpdateOverviewFragment f) {
        // Sets the child injector first, as for the upgrade screens.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(f, children);
        // A new map on each injection holding just the update overview's creator, so this screen's
        // factory is separate from MainActivity's.
        java.util.Map<Class<?>, Provider<? extends ViewModel>> creators = new java.util.HashMap<>();
        creators.put(update.UpdateOverviewViewModel.class, () -> new update.UpdateOverviewViewModel(
                c.licenseStatusProvider.get(), c.stringRepositoryProvider.get()));
        // The factory wraps this one-entry map, and the screen's view model comes from it.
        f.viewModelFactory = new ViewModelProviderFactory(creators);
        f.windowDimens = new WindowDimens(f.requireActivity());
        // The tracker is the memoized remote config fetcher that ConfigViewModel also receives.
        f.tracker = c.screens.configFetcherProvider.get();
        f.appStoreDescriptor = c.screens.appStoreDescriptorProvider.get();
    }
}
