/*
 * Builds, once per process, the object graph that MainApplication and its activities, fragments,
 * services, receivers and backup agent are injected from. initializeBindings fills the app-wide
 * Provider fields with lambdas, most wrapped in DoubleCheck so that each object is built on its
 * first get() and reused afterwards; the lambdas read the fields only when called, so they may
 * refer to fields assigned later in that method. When the application is injected it receives a
 * DispatchingAndroidInjector over a class-keyed map of injector factories. Each activity
 * subcomponent copies that map, adds its own fragment entries, and hands the result to the
 * activity and to every fragment it injects. The per-class factories then set each object's fields
 * from the app-wide providers, and the activity subcomponent adds only the window-dependent pieces
 * such as insets and the view-model factory.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.telmeto.swirlwalls.R;

import ads.AppOpenAdManager;
import ads.AppOpenAdUnitId;
import app.ads.eligibility.AdEligibility;
import app.ads.eligibility.LicenseAdEligibility;
import app.buckets.BucketArbitrator;
import app.config.DevicePreferenceSettings;
import app.config.PreferenceSettings;
import app.credits.CreditsRepositoryDefault;
import app.cutout.CutoutTracker;
import app.license.DefaultLicenseViewModel;
import app.license.LicenseStatusSource;
import app.license.LicenseViewModel;
import app.license2.LicenseChecker;
import app.license2.LicenseCheckerImpl;
import app.navargs.BaseNavigator;
import app.preference.AppState;
import app.prefs2.AppPreferences;
import app.prefs2.AppPreferences2;
import app.prefs2.AppSettings;
import app.prefs2.DefaultDeviceConfig;
import app.prefs2.DeviceConfig;
import app.prefs2.PreferenceSource;
import app.prefs2.PreferenceStore;
import app.prefs2.SharedPreferenceSource;
import app.prefs2.UiPreferences;
import app.remoteconfig.ConfigSource;
import app.remoteconfig.RemoteConfigDefaults;
import app.remoteconfig.RemoteConfigValues;
import app.settings.bridge.CommandSender;
import app.settings.bridge.PackageBroadcastBridge;
import app.solmenix.NetworkState;
import app.startup.license.LicenseGateViewModel;
import app.taldarex.LiveContentTiers;
import app.taldarex.TaldaRexSource;
import app.update.UpdateManager;
import app.update.UpdateManagerImpl;
import app.update.UpdateRequiredChecker;
import app.update.UpdateRequiredSource;
import app.util.DeviceIdentity;
import app.view.util.ScreenMetrics;
import app.view.util.WindowDimens2;
import app.wallpaper.repo.ContentFileChecker;
import app.wallpaper.repo.WallpaperNetworkClient;
import app.wallpaper.repo.WallpaperRepositoryDefault;
import appinfo.AppProvider;
import auth.AuthManager;
import auth.FirebaseAuthManagerDefault;
import bridge.BridgeManager;
import build.BuildInfo;
import build.PackageBuildInfo;
import cache.LicenseCache;
import companion.CompanionAppManager;
import coroutines.CoroutineContextProvider;
import dagger.internal.DoubleCheck;
import darkmode.DarkModeRepository;
import database.WallpaperDatabase;
import device.state.ScreenStateMonitor;
import device.state.ScreenStateSource;
import dimension.Dimension;
import flavor.DefaultFlavorConfig;
import flavor.FlavorConfig;
import image.bucket.ImageBucket;
import instantapp.InstantAppManager;
import killswitch.AppKillSwitch;
import killswitch.KillSwitch;
import kotlinx.coroutines.CoroutineScopeKt;
import navigation.NavigationDescriptor;
import pelradex.AltPelraDex;
import pelradex.MainPelraDex;
import pelradex.PelraDex;
import preferences.FlavorPreferenceDefaults;
import preferences.PreferenceFlowDelegate;
import preferences.PreferenceFlows;
import preferences.PreferenceMigrationFactory;
import preferences.PreferenceVersionMigration;
import process.ProcessInfo;
import purchase.NoOpPendingPurchaseManager;
import purchase.PendingPurchaseManager;
import repository.BundledRepository;
import resources.ResourceProvider;
import resources.ResourceProviderImpl;
import screen.ScreenChecker;
import session.AppSessionTracker;
import session.SessionTracker;
import solmenix.CombinedSolmeNixManager;
import solmenix.NoOpSolmeNix;
import solmenix.SolmeNix;
import solmenix.SolmeNixController;
import solmenix.SolmeNixFactory;
import solmenix.SolmeNixManager;
import solmenix.SolmeNixState;
import solmenix.SolmeNixStateImpl;
import visibility.Visibility;
import strings.StringRepository;
import telmeto.credits2.CreditsRepository;
import telmeto.image.glide.cache.GlideLruDiskCache;
import telmeto.wallpapers.credits.CreditsDatabase;
import telmeto.wallpapers.network.WallpaperNetworkRepository;
import telmeto.wallpapers.network.services.WallpaperApiDefinitionsSwirlWalls;
import telmeto.wallpapers.network.services.PreviewApiService;
import telmeto.wallpapers.network.services.WallpaperApiServiceSwirlWalls;
import telmeto.wallpapers.network.services.WallpaperApiVersion;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import app.image.request.FullScreenImageRequestHandler;
import app.image.request.PreviewImageRequestHandler;
import telmeto.wallpapers.network.WallpaperApiClient;
import time.TimeImpl;
import time.TimestampProvider;
import ui.theme.ThemeProvider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.navargs.AppCommands;
import app.navargs.AppNavigator;
import app.notification.NotificationController;
import app.reward.RewardAdViewModel;
import current.wallpaper.CurrentWallpaperManager;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import restart.AppRestarter;
import restart.DefaultAppRestarter;
import telmeto.MainActivity;
import app.list.items.FeedConfig;
import app.list.items.FeedItemAdapterManager;
import app.list.items.FeedItemFactory;
import app.list.items.FeedScreenState;
import app.list.items.ListItemDiffCallback;
import app.wallpaper.repo.LiveCollectionStore;
import app.wallpaper.repo.WallpaperCollectionStore;
import coroutines.CoroutineUtils;
import feed.grouping.DefaultFeedGrouperProvider;
import feed.grouping.FeedGrouper;
import playlist.PlaylistItemsFilter;
import power.PowerManager;
import review.ReviewFeedItemManager;
import review.ReviewPreferences;
import sensor.rotation.RotationSource;
import telmeto.feed.root.RootFeedFragment;
import telmeto.feed.root.RootFeedViewModel;
import usecases.CurrentWallpaperAssetsUseCase;
import usecases.MyPhotosItemUseCase;
import usecases.RootWallpaperGroupUseCase;
import usecases.WallpaperRemixUseCase;
import app.gestures.GestureViewModel;
import app.onboarding.AcceptTermsDialog;
import app.thumbnails.AnalyticsSink;
import favorites.FavoritesRepository;
import review.InAppReviewManager;
import telmeto.ui.WindowRectProvider;
import telmeto.upsell.UpsellSnackbarManagerSolmeNix;
import telmeto.wallpaperui.preview.WallpaperPreviewFragment;
import telmeto.wallpaperui.preview.WallpaperPreviewViewModel;
import app.ui.base.BaseWallpaperViewModel;
import app.ui.base.WallpaperDetailViewModel;
import app.ui.base.CategoryViewModel;
import app.triggers.ProcessTriggerGroup;
import app.triggers.WallpaperTriggerGroup;
import telmeto.process.receiver.ProcessBroadcastReceiverAltProcess;
import telmeto.process.receiver.ProcessBroadcastReceiverMainProcess;
import android.graphics.Rect;
import androidx.lifecycle.MutableLiveData;
import app.view.util.InsetProvider;
import android.hardware.SensorManager;
import android.view.WindowManager;
import app.cache.DirectBootBitmapCache;
import fenmemex.DirectBootCacheManager;
import app.render.scene.DefaultSceneRefreshScheduler;
import app.render.scene.SceneRefreshScheduler;
import app.render.surface.RendererViewModel;
import display.DeviceRefreshRate;
import engine.OffsetProvider;
import image.repository.ImageRepository;
import image.repository.ImageRepositoryGlide;
import image.svg.SvgFetcher;
import keyguard.KeyguardState;
import loading.LoadingConfig;
import playlist.CurrentWallpaperPlaylist;
import refreshrate.TargetRefreshRateController;
import refreshrate.TargetRefreshRateDescriptor;
import render.RenderTimeDelta;
import renderconfig.RenderConfigManager;
import scene.DefaultSceneLayerFactory;
import scene.SceneConfig;
import sensor.rotation.WindowRotationSensor;
import telmeto.render.WallpaperService;
import telmeto.wallpapers.receiver.NextDesignReceiver;
import telmeto.wallpapers.receiver.NextRemixReceiver;
import telmeto.render.ui.RendererFragment;
import time.Clock;
import ads2.AdUnitRepository;
import app.ads.listener.FullScreenAdShowListener;
import app.config2.RemoteConfigUpgraderImpl;
import app.reward.RewardAdManager;
import app.reward.RewardAdViewModelImpl;
import analytics.BaseAnalyticsLogger;
import analytics.FirebaseAnalyticsLogger;
import analytics.SharedPreferencesEventTracker;
import app.factory.AdSourceInitializer;
import app.ui.base.BaseActionFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import base.BaseBottomSheetDialogFragment;
import dagger.android.support.DaggerFragment;
import dagger.android.support.DaggerFragment_MembersInjector;
import signin.GoogleSignInFragment;
import telmeto.home.BootFragment;
import telmeto.home.HomeFeedFragment;
import theme.SystemTheme;
import tracking.FirebaseService;
import android.os.Build;
import app.firestore.currentwallpaper.CurrentWallpaperFirestoreRepositoryDefault;
import app.notification.NotificationHelper;
import app.util.DeviceModel;
import com.google.firebase.firestore.FirebaseFirestore;
import current.wallpaper.CurrentWallpaperManager2;
import deeplink.DeepLinkRemixesManager;
import firestore.currentwallpaper.CurrentWallpaperFirestoreRepository;
import solmenix.DimSource;
import solmenix.DimSourceImpl;
import usecases.GetAllDesignsWithWallpapersUseCase;
import viewmodels.ErrorReporter;
import wallpapers.WallpaperManager2;
import analytics.DailyAnalyticsEventsProvider;
import analytics.DailyPingUpdater;
import scheduling.Schedulers;
import androidx.core.app.NotificationManagerCompat;
import app.notification.LicenseCheckNotificationFactory;
import app.notification.NotificationChannelManager;
import app.settings.bridge.ExternalAppBridge;
import app.settings.bridge.ExternalAppDescriptor;
import companion.FlavorSettings;
import license2.LicenseInfoService;
import telmeto.jobs.DailyJobsService;
import telmeto.bottomsheet.BottomSheetFragmentActivity;
import telmeto.navigation.SingleFragmentActivity;
import app.view.util.WindowDimens;
import telmeto.ui.ProStatusViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import telmeto.ProcessStarterHelperService;
import telmeto.application.MainApplication;

/**
 * The application component, in the form Dagger generates it: the root AndroidInjector of
 * MainApplication. It owns the module-body switching providers (ServiceFactory, UiProviders,
 * ProviderSwitch, ...) and the subcomponent-factory providers (*FactoryProvider, ObjectFactory*),
 * and nests the subcomponents they name:
 * <ul>
 * <li>{@link ModuleComponent}: the MainActivity subcomponent. {@link ActivityComponent} is the
 * same subcomponent seen by the providers of its second fragment set, so both provider kinds
 * get one object and every fragment of MainActivity has one injection path;</li>
 * <li>{@link SingleFragmentActivityComponent}: the SingleFragmentActivity subcomponent;</li>
 * <li>{@link ActivityComponentImpl}: the BottomSheetFragmentActivity subcomponent.</li>
 * </ul>
 * Each top-level entry (activity, service, receiver, backup agent) is a class key of the
 * dispatching map built in {@link #mapOfClassOfAndProviderOfAndroidInjectorFactoryOf()}; a class
 * without an entry fails loudly in DispatchingAndroidInjector ("No injector factory bound").
 * Each entry comes with its nested factory and subcomponent.
 */
public final class AppComponent implements MainApplicationInjector {

    /**
     * The application this component was created for; the activity-independent factories use it as
     * their Context, for example for notifications, Firebase services and PowerManager.
     */
    public final MainApplication application;

    /**
     * A reference to this component, passed as the owner to every subcomponent-factory provider.
     * It is assigned by its initializer, so it already exists when initialize runs.
     */
    public final AppComponent self = this;

    /**
     * Injector-factory provider for ProcessStarterHelperService. It is created once in initialize
     * and reused by every call that builds the dispatching map.
     */
    private Provider<Object> processStarterServiceFactoryProvider;

    /**
     * Provider of MainActivity's injector factory. Each MainActivity instance gets a fresh
     * ModuleComponent from the factory it yields.
     */
    private Provider<Object> mainActivitySubcomponentFactoryProvider;

    /**
     * Provider of SingleFragmentActivity's injector factory. It is kept in a field so that each
     * rebuilt dispatching map shares this one provider object.
     */
    private Provider<Object> singleFragmentActivityInjectorFactoryProvider;

    /**
     * Provider of BottomSheetFragmentActivity's injector factory. It is reused by every copy of
     * the top-level map, the same as the three fields above.
     */
    private Provider<Object> bottomSheetActivityInjectorFactoryProvider;

    // App-wide bindings, one instance per component (DoubleCheck), created on first use.
    Provider<Context> contextProvider;
    /**
     * Tells which process this component lives in. pelraDex, solmeNixController and several
     * receivers branch on it, so any binding that depends on it can differ between the main and
     * :livewallpaper processes.
     */
    Provider<ProcessInfo> processInfoProvider;
    Provider<StringRepository> stringRepositoryProvider;
    Provider<ResourceProvider> resourceProvider;
    Provider<TimestampProvider> timestampProvider;
    Provider<DeviceIdentity> deviceIdentityProvider;
    Provider<FlavorConfig> flavorConfigProvider;
    Provider<DeviceConfig> deviceConfigProvider;
    /**
     * Typed AppPreferences2 but built as FlavorPreferenceDefaults. Every preference store,
     * appState and the backup agent take their defaults from this one instance.
     */
    Provider<AppPreferences2> preferenceDefaultsProvider;
    Provider<CommandSender> commandSenderProvider;
    Provider<PelraDex> pelraDexProvider;
    Provider<DirectBootCacheManager> directBootCacheManagerProvider;
    Provider<BridgeManager> bridgeManagerProvider;
    /**
     * device_prefs, which appSettings, appState and the analytics event tracker read. It is
     * migrated before first use.
     */
    Provider<SharedPreferences> devicePrefsProvider;
    /**
     * user_prefs, opened through the context from AppModule.getRelevantContext and migrated before
     * first use. uiPreferences and, through it, the backup helper use it.
     */
    Provider<SharedPreferences> userPrefsProvider;
    /**
     * asset_gate. Unlike the other two files it does not go through migrated, so no version
     * migration ever runs on it.
     */
    Provider<SharedPreferences> assetGatePrefsProvider;
    Provider<AppSettings> appSettingsProvider;
    Provider<UiPreferences> uiPreferencesProvider;
    Provider<PreferenceSource> preferenceSourceProvider;
    Provider<PreferenceFlows> preferenceFlowsProvider;
    Provider<AppState> appStateProvider;
    Provider<PreferenceSettings> appConfigProvider;
    Provider<ConfigSource> configSourceProvider;
    Provider<BuildInfo> buildInfoProvider;
    Provider<KillSwitch> killSwitchProvider;
    Provider<UpdateRequiredSource> updateRequiredProvider;
    Provider<UpdateManager> updateManagerProvider;
    Provider<SessionTracker> sessionTrackerProvider;
    Provider<CutoutTracker> cutoutTrackerProvider;
    Provider<NetworkState> networkStateProvider;
    Provider<DarkModeRepository> darkModeRepositoryProvider;
    Provider<ThemeProvider> themeProvider;
    Provider<LicenseCache> licenseCacheProvider;
    Provider<AdEligibility> adEligibilityProvider;
    Provider<ScreenStateSource> screenStateProvider;
    Provider<LicenseViewModel> licenseViewModelProvider;
    Provider<CompanionAppManager> companionAppManagerProvider;
    Provider<InstantAppManager> instantAppManagerProvider;
    Provider<LicenseStatusSource> licenseStatusProvider;
    Provider<LicenseChecker> licenseCheckerProvider;
    Provider<AppOpenAdManager> appOpenAdManagerProvider;
    Provider<PendingPurchaseManager> pendingPurchaseManagerProvider;
    Provider<TaldaRexSource> taldaRexSourceProvider;
    Provider<SolmeNixState> solmeNixStateProvider;
    Provider<AuthManager> authManagerProvider;
    Provider<CreditsRepository> creditsRepositoryProvider;
    /**
     * The full-screen image size. Picasso's full-screen handler, the direct-boot cache,
     * MainActivity, the preview fragment and the wallpaper renderer all receive this same bucket.
     */
    Provider<ImageBucket> fullScreenImageBucketProvider;
    Provider<CoroutineContextProvider> coroutineContextProvider;
    Provider<WallpaperRepositoryDefault> wallpaperRepositoryProvider;
    Provider<SolmeNixManager> solmeNixManagerProvider;
    /** The time-based feature meter the manager falls back to while no licence unlocks everything. */
    Provider<SolmeNix> solmeNixProvider;
    /** The tier controller; null outside the :livewallpaper process. */
    Provider<SolmeNixController> solmeNixControllerProvider;
    Provider<NavigationDescriptor> navigationDescriptorProvider;
    Provider<BaseNavigator> navigatorProvider;
    Provider<AppCommands> appCommandsProvider;
    Provider<FeedScreenState> feedScreenStateProvider;
    Provider<WallpaperManager2> wallpaperManagerProvider;
    Provider<FavoritesRepository> favoritesRepositoryProvider;
    Provider<InAppReviewManager> inAppReviewManagerProvider;
    Provider<UpsellSnackbarManagerSolmeNix> upsellSnackbarManagerProvider;
    Provider<WallpaperCollectionStore> wallpaperCollectionStoreProvider;
    Provider<PlaylistItemsFilter> playlistItemsFilterProvider;
    Provider<CurrentWallpaperFirestoreRepository> currentWallpaperFirestoreProvider;
    Provider<OffsetProvider> offsetProvider;
    Provider<ImageRepository> imageRepositoryProvider;
    /**
     * The half-size bucket. Only Picasso's preview request handler uses it.
     */
    Provider<ImageBucket> previewImageBucketProvider;
    Provider<Picasso> picassoProvider;
    /** One HTTP client for the wallpaper API and Picasso. */
    Provider<OkHttpClient> okHttpClientProvider;
    Provider<SceneRefreshScheduler> sceneRefreshSchedulerProvider;
    /** The device's motion sensors in the screen's frame, one for the app (renderer, sensor graphs). */
    Provider<WindowRotationSensor> windowRotationSensorProvider;
    Provider<AdSourceInitializer> adSourceInitializerProvider;
    Provider<BaseAnalyticsLogger> analyticsLoggerProvider;
    Provider<GoogleSignInClient> googleSignInClientProvider;
    Provider<SystemTheme> systemThemeProvider;
    Provider<DimSource> dimSourceProvider;
    Provider<NotificationChannelManager> notificationChannelManagerProvider;
    Provider<CurrentWallpaperManager> currentWallpaperManagerProvider;
    Provider<NotificationController> notificationControllerProvider;
    Provider<AppRestarter> appRestarterProvider;
    /**
     * This is not a single, so every get() builds a new RewardAdViewModelImpl. All of those view
     * models share screens.rewardAdManagerProvider's manager.
     */
    Provider<RewardAdViewModel> rewardAdViewModelProvider;
    /**
     * It is built by its field initializer, which runs before the constructor calls initialize.
     * While its constructor runs, every provider field of this component is therefore still null,
     * so it must not call get() on them.
     */
    final ScreenBindings screens = new ScreenBindings(this);
    /**
     * It is built before initialize in the same way as screens. feedItemAdapterManager and
     * RootFeedViewModel later read its inlineAdConfigProvider and inlineAdManagerProvider.
     */
    final InlineAdBindings inlineAds = new InlineAdBindings(this);

    /**
     * Only Factory.create calls this. It stores the application and creates the providers, but no
     * app object is built until a provider's get() runs.
     */
    private AppComponent(MainApplication applicationParam) {
        this.application = applicationParam;
        initialize(applicationParam);
    }

    /**
     * This is the entry MainApplication uses to obtain its builder. Each call returns a new
     * Factory, and each create on it yields an independent component.
     */
    public static MainApplicationInjector.Builder factory() {
        return new Factory();
    }

    /**
     * Creates the component's providers. Each subcomponent factory is a new object per get(), as
     * in the generated code; the switching providers are created here once per component.
     */
    private void initialize(final MainApplication applicationParam) {
        // Each of these four provider objects is created once per component. The dispatching maps
        // built later reuse them instead of allocating new ones, which the remaining map entries
        // do.
        this.processStarterServiceFactoryProvider = new ProcessStarterServiceFactoryProvider(self);
        // The FeedCacheFactory instance becomes MainActivity's factory provider, and the
        // dispatching map stores it under MainActivity.class.
        this.mainActivitySubcomponentFactoryProvider = new FeedCacheFactory(self);
        this.singleFragmentActivityInjectorFactoryProvider = new SingleFragmentActivityInjectorFactoryProvider(self);
        this.bottomSheetActivityInjectorFactoryProvider = new BottomSheetActivityInjectorFactoryProvider(self);
        // This must run last in the constructor path. The lambdas it installs refer to screens and
        // inlineAds, which already exist by then.
        initializeBindings(applicationParam);
    }

    /** The wallpaper API client: Retrofit with Gson over the API's base URL. */
    private static WallpaperNetworkClient createWallpaperNetworkClient(OkHttpClient client) {
        // Both service interfaces below come from this single Retrofit instance, so they share one
        // OkHttpClient and one base URL. The method is only called inside the wallpaperRepository
        // single, so it runs at most once per component.
        Retrofit retrofit = WallpaperApiClient.create(client);
        // WallpaperApiVersion is created here for each client. The preview service is a separate
        // interface created on the same Retrofit.
        return new WallpaperNetworkClient(retrofit.create(WallpaperApiServiceSwirlWalls.class),
                new WallpaperApiVersion(), retrofit.create(PreviewApiService.class));
    }

    /**
     * DoubleCheck.provider builds the value on the first get() under a lock and returns that same
     * instance afterwards. Every binding wrapped in single therefore has at most one instance per
     * component, and so one per process.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    /** Opens a preference file as the app's module does: migrated first, so no caller sees an old version. */
    private static SharedPreferences migrated(SharedPreferences preferences) {
        ((PreferenceVersionMigration) PreferenceMigrationFactory.InstanceHolder.INSTANCE.get()).migrate(preferences);
        // The same SharedPreferences object is returned after migrate runs on it. Because the
        // callers are singles, each preference file is migrated once per component, before any
        // store reads it.
        return preferences;
    }

    /**
     * Nothing in this method may call get() on a provider field. A lambda that runs before this
     * method returns could still find the fields it reads set to null. Apart from SolmeNixFactory,
     * the direct-boot cache provider and the zero-inset LiveData, this method only installs
     * lambdas and builds nothing.
     */
    private void initializeBindings(final MainApplication app) {
        // This is not wrapped in single because it always returns the one application object
        // anyway.
        contextProvider = () -> app;
        // ProcessInfo is built once. Every binding that branches on the process reads this same
        // instance.
        processInfoProvider = single(() -> new ProcessInfo(app));
        // the strings with the feature-meter parts, which are read lazily (ContentRepositoryFactory's shape)
        stringRepositoryProvider = single(() -> new StringRepository(new StringRepository(app), resourceProvider.get(),
                buildInfoProvider.get(), DoubleCheck.lazy(() -> dimSourceProvider.get()),
                DoubleCheck.lazy(() -> solmeNixManagerProvider.get()), DoubleCheck.lazy(screens.solmeNixConstantsProvider),
                DoubleCheck.lazy(() -> taldaRexSourceProvider.get()), DoubleCheck.lazy(() -> preferenceFlowsProvider.get())));
        // ResourceProviderImpl wraps the application's resources. stringRepository, the navigator
        // and the renderer all share it.
        resourceProvider = single(() -> new ResourceProviderImpl(app));
        // TimeImpl must have initialize(app) called before anyone reads it. Doing both inside the
        // single means no caller can receive an uninitialized instance.
        timestampProvider = single(() -> {
            TimeImpl time = new TimeImpl();
            time.initialize(app);
            return time;
        });
        // DeviceIdentity is needed by flavorConfig and licenseViewModel, and both receive this
        // instance.
        deviceIdentityProvider = single(() -> new DeviceIdentity(app));
        // flavorConfig needs stringRepository, and stringRepository reaches dimSource, which needs
        // flavorConfig, only through a lazy. Building either one first therefore does not loop.
        flavorConfigProvider = single(() -> new DefaultFlavorConfig(app.getPackageName(),
                deviceIdentityProvider.get(), stringRepositoryProvider.get()));
        // every argument defaulted (current time, zero usage, new country cache) but headless
        deviceConfigProvider = single(() -> new DefaultDeviceConfig(0L, 0L, false, false, false, null, null, 0x77));
        // Both inputs are singles, so the defaults are built from one device config and one flavor
        // config.
        preferenceDefaultsProvider = single(() -> new FlavorPreferenceDefaults(deviceConfigProvider.get(), flavorConfigProvider.get()));
        // In every process this sender posts POKE_MAIN. Only AltPelraDex uses it, so it serves the
        // processes that are not the main one.
        commandSenderProvider = single(() -> new PackageBroadcastBridge(app, "com.telmeto.action.POKE_MAIN"));
        // the main process talks to the live wallpaper process (POKE_LIVE_WALLPAPER) and back (POKE_MAIN)
        pelraDexProvider = single(() -> processInfoProvider.get().isMainProcess()
                ? new MainPelraDex(processInfoProvider.get(), new PackageBroadcastBridge(app, "com.telmeto.action.POKE_LIVE_WALLPAPER"))
                : new AltPelraDex(processInfoProvider.get(), commandSenderProvider.get()));
        // One BridgeManager wraps the process's PelraDex. appSettings, uiPreferences,
        // preferenceSource and appState all receive it, as do the receivers' trigger groups.
        bridgeManagerProvider = single(() -> new BridgeManager(pelraDexProvider.get()));
        // Opened with MODE_PRIVATE on the application context and migrated before any store sees
        // it.
        devicePrefsProvider = single(() -> migrated(app.getSharedPreferences("device_prefs", Context.MODE_PRIVATE)));
        // in device-protected storage from API 24, where the backup agent (and the direct-boot wallpaper) reads it
        userPrefsProvider = single(() -> migrated(new appmodule.AppModule().getRelevantContext(app)
                .getSharedPreferences("user_prefs", Context.MODE_PRIVATE)));
        // Opened on the application context with no migration step. Only preferenceSource reads
        // it.
        assetGatePrefsProvider = single(() -> app.getSharedPreferences("asset_gate", Context.MODE_PRIVATE));
        // appSettings pairs device_prefs with the shared defaults and bridge. devicePreferences in
        // MainActivity and the renderer's appSettings are this instance.
        appSettingsProvider = single(() -> new AppPreferences(preferenceDefaultsProvider.get(), devicePrefsProvider.get(), bridgeManagerProvider.get()));
        // uiPreferences is backed by user_prefs. navigationDescriptor reads its isWidgetEnabled at
        // its first get(), and the backup helper reads it as well.
        uiPreferencesProvider = single(() -> new PreferenceStore(preferenceDefaultsProvider.get(), userPrefsProvider.get(), bridgeManagerProvider.get()));
        // preferenceSource is the asset_gate store. preferenceFlows combines it with
        // uiPreferences.
        preferenceSourceProvider = single(() -> new SharedPreferenceSource(preferenceDefaultsProvider.get(), assetGatePrefsProvider.get(), bridgeManagerProvider.get()));
        // preferenceFlows is the combined view that most screens and the renderer receive as
        // userPreferences. Building it builds both underlying stores.
        preferenceFlowsProvider = single(() -> new PreferenceFlowDelegate(uiPreferencesProvider.get(), preferenceSourceProvider.get()));
        // appState is settings.PreferenceSettings over device_prefs. processInfo is passed lazily,
        // so ProcessInfo is only built when appState first needs it.
        appStateProvider = single(() -> new settings.PreferenceSettings(preferenceDefaultsProvider.get(), devicePrefsProvider.get(),
                timestampProvider.get(), bridgeManagerProvider.get(), DoubleCheck.lazy(processInfoProvider)));
        // appConfig is layered over appSettings, the shared defaults and flavorConfig. Many
        // screens and the renderer read it as appConfig.
        appConfigProvider = single(() -> new DevicePreferenceSettings(appSettingsProvider.get(), preferenceDefaultsProvider.get(), flavorConfigProvider.get()));
        // The remote config values start from RemoteConfigDefaults. killSwitch, updateRequired and
        // dimSource all read this one instance.
        configSourceProvider = single(() -> new RemoteConfigValues(new RemoteConfigDefaults()));
        // PackageBuildInfo reads the installed package. updateRequired, stringRepository and the
        // remote-config upgrade compare against it.
        buildInfoProvider = single(() -> new PackageBuildInfo(app));
        // This is always an AppKillSwitch. The casts to AppKillSwitch in sceneRefreshScheduler and
        // dimSource rely on that.
        killSwitchProvider = single(() -> new AppKillSwitch(configSourceProvider.get()));
        // updateRequired compares the build info with the remote config. MainActivity,
        // licenseStatus and dimSource share this instance.
        updateRequiredProvider = single(() -> new UpdateRequiredChecker(buildInfoProvider.get(), configSourceProvider.get()));
        // UpdateManagerImpl needs only the application. MainActivity and RootFeedViewModel share
        // it.
        updateManagerProvider = single(() -> new UpdateManagerImpl(app));
        // The session tracker reads and writes through appState and stamps its records with the
        // shared clock.
        sessionTrackerProvider = single(() -> new AppSessionTracker(appStateProvider.get(), timestampProvider.get()));
        // One CutoutTracker is shared by MainActivity, the renderer and RootFeedViewModel, so a
        // value one of them records is seen by the others.
        cutoutTrackerProvider = single(CutoutTracker::new);
        // One NetworkState per process. MainActivity, the wallpaper repository and several view
        // models share it.
        networkStateProvider = single(() -> new NetworkState(app));
        // DarkModeRepository needs only the application. The renderer, the current-wallpaper
        // manager and both activities read it.
        darkModeRepositoryProvider = single(() -> new DarkModeRepository(app));
        // The theme depends on preferenceFlows and systemTheme, so the first theme lookup in
        // injectMainApplication builds both of them at application start.
        themeProvider = single(() -> ThemeModule.provideThemeProvider(preferenceFlowsProvider.get(), systemThemeProvider.get()));
        // The licence cache is read by licenseViewModel and, through a supplier, by the SolmeNix
        // factory.
        licenseCacheProvider = single(() -> new LicenseCache(app));
        // The provider itself is passed here, not an instance. licenseStatus depends on
        // licenseViewModel, which depends on screenState, which depends on this binding. Taking an
        // instance here would make building any of them require the others first.
        adEligibilityProvider = single(() -> new LicenseAdEligibility(app, licenseStatusProvider));
        // ScreenStateMonitor combines ad eligibility with a new ScreenChecker. licenseViewModel,
        // licenseStatus, solmeNixState, dimSource and the image repository read it.
        screenStateProvider = single(() -> new ScreenStateMonitor(adEligibilityProvider.get(), new ScreenChecker(app), app));
        // The lazy and the direct argument both come from licenseCacheProvider, so they refer to
        // the same single LicenseCache.
        licenseViewModelProvider = single(() -> new DefaultLicenseViewModel(DoubleCheck.lazy(licenseCacheProvider),
                deviceIdentityProvider.get(), licenseCacheProvider.get(), screenStateProvider.get()));
        // The companion app description comes from flavorConfig. LicenseInfoService reads the same
        // description to build its bridge.
        companionAppManagerProvider = single(() -> new CompanionAppManager(app, flavorConfigProvider.get().getCompanionApp()));
        // InstantAppManager is shared by licenseStatus, ProStatusViewModel, the preview view model
        // and the home feed.
        instantAppManagerProvider = single(() -> new InstantAppManager(app));
        // licenseStatus gathers the licence view model, companion app, update requirement,
        // instant-app state and screen state. Many bindings and screens receive this one instance
        // as licenseState.
        licenseStatusProvider = single(() -> new LicenseGateViewModel(licenseViewModelProvider.get(), companionAppManagerProvider.get(),
                updateRequiredProvider.get(), instantAppManagerProvider.get(), screenStateProvider.get()));
        // MainScope() is called once inside the single, so the checker owns one scope for the
        // component's lifetime.
        licenseCheckerProvider = single(() -> new LicenseCheckerImpl(licenseViewModelProvider.get(), new AppProvider(app),
                timestampProvider.get(), CoroutineScopeKt.MainScope(), processInfoProvider.get()));
        // The app-open ad unit id is resolved from the string repository once, when this single is
        // first built.
        appOpenAdManagerProvider = single(() -> new AppOpenAdManager(app,
                new AppOpenAdUnitId(stringRepositoryProvider.get().getString(R.string.admob_ad_unit_id_app_open)),
                licenseStatusProvider.get()));
        // Purchases are never pending here: MainActivity receives a NoOpPendingPurchaseManager.
        pendingPurchaseManagerProvider = single(NoOpPendingPurchaseManager::new);
        // LiveContentTiers reads appState. MainActivity and stringRepository, the latter lazily,
        // receive it.
        taldaRexSourceProvider = single(() -> new LiveContentTiers(appStateProvider.get()));
        // solmeNixState needs solmeNixManager, which needs the SolmeNix built from the factory.
        // The first get() of this provider therefore builds that whole chain.
        solmeNixStateProvider = single(() -> new SolmeNixStateImpl(licenseStatusProvider.get(), screens.solmeNixConstantsProvider.get(),
                solmeNixManagerProvider.get(), preferenceFlowsProvider.get(), screens.solmeNixConstantsProvider.get(), screenStateProvider.get()));
        // FirebaseAuth.getInstance is only called when the auth manager first uses the lazy, not
        // when this binding is built.
        authManagerProvider = single(() -> new FirebaseAuthManagerDefault(
                screens.googleAuthManagerProvider.get(),
                DoubleCheck.lazy(FirebaseAuth::getInstance)));
        // One Room database named credits_db is built per component. Each process therefore builds
        // its own database object over the same file.
        creditsRepositoryProvider = single(() -> new CreditsRepositoryDefault(
                Room.databaseBuilder(app, CreditsDatabase.class, "credits_db").build()));
        // With a size of 1080x2400, a navigation bar of 126 and a scale of 2.75, the bucket gets
        // Dimension(1080, 2400, 126) and (int)(2.75 * 1.1) = (int)3.025 = 3. The cast truncates
        // toward zero.
        fullScreenImageBucketProvider = single(() -> {
            WindowDimens2 dimens = new ScreenMetrics(app);
            return new ImageBucket("FullScreen",
                    new Dimension(dimens.getSize().x, dimens.getSize().y, dimens.getNavigationBarHeight()),
                    (int) (dimens.getScale() * 1.1f), 0);
        });
        // One CoroutineContextProvider is shared by the repository, the managers, the controller
        // and the receivers.
        coroutineContextProvider = single(CoroutineContextProvider::new);
        // A default OkHttpClient. The wallpaper API's Retrofit and Picasso's downloader both
        // receive this instance, so they share its connection pool and cache settings.
        okHttpClientProvider = single(OkHttpClient::new);
        // Building the repository also builds the network client, appState, appConfig and
        // networkState. MainActivity, the renderer, the managers and several view models all
        // receive this one repository.
        wallpaperRepositoryProvider = single(() -> {
            // The same arbitrator goes both to the network repository and to the default
            // repository.
            BucketArbitrator arbitrator = new BucketArbitrator(app);
            return new WallpaperRepositoryDefault(
                    new WallpaperNetworkRepository(createWallpaperNetworkClient(okHttpClientProvider.get()), arbitrator),
                    new BundledRepository(app), new WallpaperDatabase(app), appStateProvider.get(),
                    timestampProvider.get(), arbitrator, GlideLruDiskCache.create(app), processInfoProvider.get(),
                    coroutineContextProvider.get(), appConfigProvider.get(), new ContentFileChecker(app),
                    WallpaperApiDefinitionsSwirlWalls.INSTANCE, networkStateProvider.get());
        });
        // the app is visible while AppState says it is showing (shared with the :livewallpaper process)
        Visibility appVisibility = () -> appStateProvider.get().isVisible();
        // The factory is constructed here, once, but it receives only suppliers. It captures
        // screens.solmeNixConstantsProvider itself, which already exists. Each other dependency is
        // fetched from its field only when the factory asks for it.
        SolmeNixFactory solmeNixFactory = new SolmeNixFactory(screens.solmeNixConstantsProvider, () -> timestampProvider.get(),
                () -> licenseCacheProvider.get(), () -> appStateProvider.get(), CoroutineScopeKt::MainScope,
                () -> processInfoProvider.get(), () -> screenStateProvider.get(), () -> appVisibility,
                () -> licenseStatusProvider.get(), ErrorReporter::new, () -> wallpaperManagerProvider.get());
        // The cast holds only if the factory yields a SolmeNix. The result is then held for the
        // component's lifetime.
        solmeNixProvider = single(() -> (SolmeNix) solmeNixFactory.get());
        // a licence unlocks every feature; without one the meter decides (asked again at each call)
        solmeNixManagerProvider = single(() -> new CombinedSolmeNixManager(solmeNixProvider.get(), new NoOpSolmeNix(),
                licenseStatusProvider.get()));
        // the tier controller belongs to the :livewallpaper process (its constructor requires it)
        solmeNixControllerProvider = single(() -> processInfoProvider.get().isLiveWallpaperProcess()
                ? new SolmeNixController(solmeNixManagerProvider.get(), screens.solmeNixConstantsProvider.get(),
                        currentWallpaperManagerProvider.get(), wallpaperRepositoryProvider.get(), playlistItemsFilterProvider.get(),
                        screenStateProvider.get(), notificationControllerProvider.get(), stringRepositoryProvider.get(), appVisibility,
                        appStateProvider.get(), timestampProvider.get(), coroutineContextProvider.get(), processInfoProvider.get())
                : null);
        // The store's isWidgetEnabled is its useHomePagingScreen value (pref_use_home_paging_screen).
        navigationDescriptorProvider = single(() -> NavigationModule.provideNavigationDescriptor(
                uiPreferencesProvider.get().isWidgetEnabled().value()));
        // The navigation descriptor passed in was computed from the widget flag's value at that
        // descriptor's first get(). Because it is a single, a later change to the preference does
        // not reach this navigator within the same component.
        navigatorProvider = single(() -> NavigationModule.provideNavigator(
                NavigationModule.provideInterstitialAdManager(app, stringRepositoryProvider.get(), adEligibilityProvider.get()),
                NavigationModule.provideTransitionRegistry(), navigationDescriptorProvider.get(),
                solmeNixManagerProvider.get(), resourceProvider.get(), timestampProvider.get()));
        // NotificationManagerCompat.from(app) is wrapped once. The notification controller,
        // LicenseInfoService and both permission services receive this channel manager.
        notificationChannelManagerProvider = single(() -> new NotificationChannelManager(
                NotificationManagerCompat.from(app), stringRepositoryProvider.get()));
        // Screens receive this initializer only through DoubleCheck.lazy, so it is built when an
        // ad first needs it, not when a screen is injected.
        adSourceInitializerProvider = single(() -> new AdSourceInitializer(app));
        // Events go to Firebase through a new FirebaseService, and a tracker keeps its own records
        // in device_prefs.
        analyticsLoggerProvider = single(() -> new FirebaseAnalyticsLogger(new FirebaseService(app),
                new SharedPreferencesEventTracker(devicePrefsProvider.get())));
        // The sign-in client asks for the default sign-in plus the email address.
        // GoogleSignInFragment receives this instance.
        googleSignInClientProvider = single(() -> GoogleSignIn.getClient(app,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()));
        // The system theme is derived from the UiModeManager and the PowerManager that ThemeModule
        // obtains for the application.
        systemThemeProvider = single(() -> ThemeModule.provideSystemTheme(ThemeModule.provideUiModeManager(app),
                ThemeModule.providePowerManager(app)));
        // the screens that offer a reward ad register its handle in the one shared manager
        rewardAdViewModelProvider = () -> new RewardAdViewModelImpl(
                screens.rewardAdManagerProvider.get(),
                new AdUnitRepository(stringRepositoryProvider.get()).getRewardAd(),
                DoubleCheck.lazy(FullScreenAdShowListener::new), analyticsLoggerProvider.get(),
                adSourceInitializerProvider.get());
        // One OffsetProvider per process. The wallpaper service and the renderer's scheduler share
        // it.
        offsetProvider = single(OffsetProvider::new);
        // one cache of the images kept for before the first unlock, read by the repository and filled by the manager
        Provider<DirectBootBitmapCache> directBootBitmapCache = single(() -> new DirectBootBitmapCache(app));
        // The image repository is Glide-backed and also receives the direct-boot bitmap cache.
        // Picasso's two handlers, the renderer and RootFeedViewModel all read images through this
        // instance.
        imageRepositoryProvider = single(() -> new ImageRepositoryGlide(app, new SvgFetcher(app), GlideLruDiskCache.create(app),
                screenStateProvider.get(), directBootBitmapCache.get(), new ScreenMetrics(app), appConfigProvider.get()));
        // the live wallpaper's images, cached for drawing before the first unlock
        directBootCacheManagerProvider = single(() -> new DirectBootCacheManager(currentWallpaperManagerProvider.get(),
                imageRepositoryProvider.get(), directBootBitmapCache.get(), fullScreenImageBucketProvider.get()));
        // half the screen, as the generated component's "Preview" bucket
        previewImageBucketProvider = single(() -> {
            WindowDimens2 dimens = new ScreenMetrics(app);
            // The bucket halves each size with integer division. A 1080x2400 screen with a 126
            // navigation bar gives Dimension(540, 1200, 63), and an odd 1081 width gives 540. A
            // scale of 2.75 gives (int)1.375 = 1.
            return new ImageBucket("Preview", new Dimension(dimens.getSize().x / 2, dimens.getSize().y / 2,
                    dimens.getNavigationBarHeight() / 2), (int) (dimens.getScale() / 2), 24);
        });
        // ImageLoaderFactory's Picasso: artwork_full:// and artwork_preview:// load through the image repository
        picassoProvider = single(() -> new Picasso.Builder(app)
                .downloader(new OkHttp3Downloader(okHttpClientProvider.get()))
                .addRequestHandler(new PreviewImageRequestHandler(imageRepositoryProvider.get(), previewImageBucketProvider.get()))
                .addRequestHandler(new FullScreenImageRequestHandler(imageRepositoryProvider.get(), fullScreenImageBucketProvider.get()))
                .build());
        // the scenes fill the whole screen: the wallpaper has no window insets to keep clear of
        MutableLiveData<Rect> zeroInsets = new MutableLiveData<>(new Rect());
        // Every call returns the same LiveData holding an all-zero Rect, so the renderer always
        // sees no insets.
        InsetProvider noInsets = () -> zeroInsets;
        // The rotation sensor uses the application's window and sensor services. It is a single,
        // so the renderer and the sensor graphs share one sensor registration owner.
        windowRotationSensorProvider = single(() -> new WindowRotationSensor((WindowManager) app.getSystemService(Context.WINDOW_SERVICE),
                (SensorManager) app.getSystemService(Context.SENSOR_SERVICE)));
        // The scene scheduler is built on first use. Both the renderer fragment and the wallpaper
        // service's renderer come from this one scheduler.
        sceneRefreshSchedulerProvider = single(() -> {
            DeviceRefreshRate refreshRate = new DeviceRefreshRate(app);
            RenderTimeDelta timeDelta = new RenderTimeDelta();
            // One refresh-rate target is created per scheduler, from a controller given 30f and
            // 60f.
            TargetRefreshRateDescriptor target = new TargetRefreshRateDescriptor(new TargetRefreshRateController(30f, 60f));
            // refreshRate, timeDelta and target are passed both to the layer factory and to the
            // scheduler, so the layers and the scheduler work on the same three objects.
            return new DefaultSceneRefreshScheduler(appConfigProvider.get(), windowRotationSensorProvider.get(),
                    imageRepositoryProvider.get(),
                    new DefaultSceneLayerFactory(timestampProvider.get(), refreshRate, timeDelta, target,
                            preferenceFlowsProvider.get(), appSettingsProvider.get()),
                    darkModeRepositoryProvider.get(), resourceProvider.get(), noInsets, offsetProvider.get(),
                    processInfoProvider.get(), appStateProvider.get(), timeDelta, timestampProvider.get(), refreshRate, target,
                    cutoutTrackerProvider.get(), new RenderConfigManager(), dimSourceProvider.get(),
                    (AppKillSwitch) killSwitchProvider.get(), new LoadingConfig(), wallpaperRepositoryProvider.get());
        });
        // One FeedScreenState per process. Every feed fragment receives it as its appState.
        feedScreenStateProvider = single(FeedScreenState::new);
        // WallpaperManager2 needs only the application. The current-wallpaper manager, the
        // SolmeNix factory and the feed view models share it.
        wallpaperManagerProvider = single(() -> new WallpaperManager2(app));
        // The favourites repository gets the favourites Firestore source from screens. The preview
        // and root-feed view models share it.
        favoritesRepositoryProvider = single(() -> new FavoritesRepository(app, screens.favoritesFirestoreProvider.get()));
        // One in-app review manager. The root feed, the preview fragment and RootFeedViewModel
        // share it.
        inAppReviewManagerProvider = single(() -> new InAppReviewManager(app));
        // The upsell snackbar manager holds the navigator and solmeNixState. It is a single, so
        // the root feed and the preview fragment show snackbars through the same manager.
        upsellSnackbarManagerProvider = single(() -> new UpsellSnackbarManagerSolmeNix(DoubleCheck.lazy(FullScreenAdShowListener::new),
                appCommandsProvider.get(), navigatorProvider.get(), resourceProvider.get(), solmeNixStateProvider.get()));
        // The wallpaper collection store is created once per process and handed to
        // RootFeedViewModel.
        wallpaperCollectionStoreProvider = single(() -> new LiveCollectionStore(null, 1));
        // no playlist of the user's own: every design takes part in the automatic picks
        playlistItemsFilterProvider = () -> design -> true;
        // NotificationHelper is the app's notification controller. The current-wallpaper manager,
        // the SolmeNix controller, MainActivity and the permission services all post through it.
        notificationControllerProvider = single(() -> new NotificationHelper(app, notificationChannelManagerProvider.get(),
                StateFactory.INSTANCE.invoke(), stringRepositoryProvider.get(), appConfigProvider.get()));
        // dimSource reads solmeNixManager and solmeNixState directly and licenseViewModel lazily.
        // stringRepository in turn reaches dimSource only through a lazy.
        dimSourceProvider = single(() -> new DimSourceImpl(flavorConfigProvider.get(), preferenceFlowsProvider.get(),
                solmeNixManagerProvider.get(), screenStateProvider.get(), DoubleCheck.lazy(licenseViewModelProvider),
                updateRequiredProvider.get(), (AppKillSwitch) killSwitchProvider.get(), configSourceProvider.get(),
                processInfoProvider.get(), solmeNixStateProvider.get()));
        currentWallpaperFirestoreProvider = single(() -> {
            // FirebaseFirestore.getInstance runs at the first use of this lazy, not when the
            // repository is built.
            dagger.Lazy<FirebaseFirestore> firestore = DoubleCheck.lazy(FirebaseFirestore::getInstance);
            // The outer repository combines the user Firestore source from screens with a default
            // repository that records the device as manufacturer plus model.
            return new CurrentWallpaperFirestoreRepository(screens.userFirestoreProvider.get(),
                    new CurrentWallpaperFirestoreRepositoryDefault(authManagerProvider.get(), firestore,
                            new DeviceModel(Build.MANUFACTURER, Build.MODEL)));
        });
        // The current-wallpaper manager is always a CurrentWallpaperManager2, which the two
        // next-design and next-remix receivers cast it to. Building it pulls in the repository,
        // notifications, the Firestore repository, dimSource and solmeNixManager.
        currentWallpaperManagerProvider = single(() -> {
            return new CurrentWallpaperManager2(app, preferenceFlowsProvider.get(), wallpaperRepositoryProvider.get(),
                    wallpaperManagerProvider.get(), stringRepositoryProvider.get(), darkModeRepositoryProvider.get(),
                    screens.permissionsProvider.get(), appStateProvider.get(), networkStateProvider.get(),
                    notificationControllerProvider.get(), new DeepLinkRemixesManager(),
                    currentWallpaperFirestoreProvider.get(),
                    coroutineContextProvider.get(), new GetAllDesignsWithWallpapersUseCase(wallpaperRepositoryProvider.get()),
                    screens.toastPresenterProvider.get(), processInfoProvider.get(), new ErrorReporter(), flavorConfigProvider.get(),
                    new BundledRepository(app), dimSourceProvider.get(), solmeNixManagerProvider.get(),
                    screens.solmeNixConstantsProvider.get());
        });
        // AppNavigator is built over appState. MainActivity, the home screens, the feed fragments
        // and the upsell manager receive it as their navigation actions.
        appCommandsProvider = single(() -> new AppNavigator(appStateProvider.get()));
        // The restarter reads its texts from the string repository. MainActivity and the root feed
        // receive it.
        appRestarterProvider = single(() -> new DefaultAppRestarter(stringRepositoryProvider.get()));
    }

    /**
     * Injector factories by class of the injected object. Only the classes whose subcomponents
     * are joined appear here.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        // Each call builds a new map. The four stored factory providers are reused, but most other
        // entries get a new provider object on every call. Every activity subcomponent calls this
        // whenever it builds an injector.
        MapBuilder<Class<?>, Provider<AndroidInjector.Factory<?>>> builder = MapBuilder.newMapBuilder(15);
        // DispatchingAndroidInjector looks an object up by its exact runtime class, so a subclass
        // of a class listed here has no entry of its own.
        builder.put(ProcessStarterHelperService.class, asFactoryProvider(processStarterServiceFactoryProvider));
        builder.put(MainActivity.class, asFactoryProvider(mainActivitySubcomponentFactoryProvider));
        builder.put(SingleFragmentActivity.class, asFactoryProvider(singleFragmentActivityInjectorFactoryProvider));
        builder.put(BottomSheetFragmentActivity.class, asFactoryProvider(bottomSheetActivityInjectorFactoryProvider));
        // For this key the lambda itself is the provider, and every get() builds a fresh
        // LicenseInfoServiceFactory; the null is its unused argument.
        builder.put(LicenseInfoService.class, () -> new LicenseInfoServiceFactory(self, null));
        builder.put(DailyJobsService.class, asFactoryProvider(new DailyJobsServiceFactoryProvider(self)));
        builder.put(ProcessBroadcastReceiverMainProcess.class, asFactoryProvider(new MainProcessReceiverFactoryProvider(self)));
        // The :livewallpaper receiver's factory is built directly by the lambda on each get(),
        // with no intermediate provider class.
        builder.put(ProcessBroadcastReceiverAltProcess.class, () -> new AltProcessReceiverFactory(self));
        builder.put(NextDesignReceiver.class, asFactoryProvider(new CacheFactory(self)));
        builder.put(NextRemixReceiver.class, asFactoryProvider(new RemixReceiverFactoryProvider(self)));
        builder.put(WallpaperService.class, asFactoryProvider(new WallpaperServiceFactoryProvider(self)));
        // RendererFragment is listed at the top level, not among MainActivity's fragments. Every
        // activity's copied map therefore also resolves it.
        builder.put(RendererFragment.class, asFactoryProvider(new ComponentProvider(self)));
        builder.put(telmeto.accessibility.MainAccessibilityService.class, asFactoryProvider(new MainAccessibilityServiceFactoryProvider(self)));
        builder.put(telmeto.permission.AccessibilityPermissionService.class, asFactoryProvider(new AccessibilityPermissionServiceFactoryProvider(self)));
        builder.put(telmeto.permission.SystemAlertWindowPermissionService.class, asFactoryProvider(new SystemAlertWindowServiceFactoryProvider(self)));
        builder.put(telmeto.permission.SystemAlertWindowPermissionSettingsReceiver.class, asFactoryProvider(new SystemAlertWindowSettingsReceiverFactoryProvider(self)));
        builder.put(telmeto.externalappbridge.ExternalAppBridgeBroadcastReceiver.class, asFactoryProvider(new ExternalAppBridgeReceiverFactoryProvider(self)));
        // The backup agent is a top-level entry. Its factory sets the preference objects on the
        // agent.
        builder.put(telmeto.ui.PreferenceBackupAgent.class, () -> new PreferenceBackupAgentFactory(self));
        // The result is read-only, so a subcomponent that needs more entries copies it into a
        // HashMap first.
        return builder.build();
    }

    /** The subcomponent-factory providers are Provider&lt;Object&gt;; the map holds them as factories. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Provider<AndroidInjector.Factory<?>> asFactoryProvider(Provider<Object> provider) {
        // The cast is unchecked. A provider that yields something other than an
        // AndroidInjector.Factory is not caught here; the failure appears only where the
        // dispatching injector uses the value.
        return (Provider) provider;
    }

    /**
     * The string-keyed map is always empty, so lookups go only by class. Each call makes a new
     * injector over a newly built map.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(
                mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(MainApplication arg0) {
        // This is the only member the application interface declares here; all the work happens in
        // injectMainApplication.
        injectMainApplication(arg0);
    }

    /**
     * The steps run in order. The dispatching injector is set first so that later objects can
     * inject through it. Then come the theme and, in :livewallpaper, the tier controller. The
     * remote-config upgrade, Picasso and the daily job follow.
     */
    private MainApplication injectMainApplication(MainApplication instance) {
        // Activities, services and receivers that inject through the application rely on this
        // field.
        instance.androidInjector = dispatchingAndroidInjectorOfObject();
        // This get() builds themeProvider and, with it, preferenceFlows and systemTheme during
        // application injection.
        instance.themeDescriptorProvider = ThemeModule.bindThemeDescriptorProvider(themeProvider.get());
        // the :livewallpaper process starts its tier controller with the application
        solmeNixControllerProvider.get();
        // a newer build stores its version code and refetches the remote config
        new RemoteConfigUpgraderImpl(buildInfoProvider.get(), appStateProvider.get(), coroutineContextProvider.get(),
                screens.configFetcherProvider.get());
        // Only the provider is passed, so a component that finds Picasso already installed never
        // builds its own Picasso or the image repository behind it.
        installPicasso(picassoProvider);
        // the daily ping runs as a job the system starts once a day
        DailyJobsService.schedule(instance);
        // The same object that was passed in is returned after its fields and side effects are
        // done.
        return instance;
    }

    /**
     * The flag is static, so it is shared by every component in the process. It only changes
     * inside the synchronized installPicasso.
     */
    private static boolean picassoInstalled;

    /** Picasso's singleton can be set once per process (see ImageLoaderFactory): the first component sets it. */
    private static synchronized void installPicasso(Provider<Picasso> picasso) {
        // Picasso.setSingletonInstance throws if a singleton is already set. The flag makes every
        // call after the first one in a process do nothing.
        if (!picassoInstalled) {
            // get() here builds Picasso together with its OkHttp downloader, the image repository
            // and both bucket handlers.
            Picasso.setSingletonInstance(picasso.get());
            picassoInstalled = true;
        }
    }

    /** The component factory: MainApplication.prepare() builds one component per process. */
    public static final class Factory extends MainApplicationInjector.Builder {
        /**
         * The constructor is private, so new builders come only from AppComponent.factory().
         */
        private Factory() {
        }

        @Override
        public MainApplicationInjector create(MainApplication arg0) {
            // A null application throws a NullPointerException here, before any component is
            // created.
            Preconditions.checkNotNull(arg0);
            // Each create returns a new component with its own providers and singles, so two calls
            // would give two separate object graphs.
            return new AppComponent(arg0);
        }
    }

    /**
     * The MainActivity subcomponent as its second fragment set sees it (providers typed
     * ActivityComponent: home, settings root/gestures, credits, errors, ObjectFactory1..10).
     * The one concrete subcomponent is {@link ModuleComponent}; {@code selfComponent} is that
     * object, so factories built from either name share the activity's bindings.
     */
    public abstract static class ActivityComponent {
        /**
         * The root component whose providers this activity subcomponent reads.
         */
        public final AppComponent appComponent;

        /**
         * Both the subcomponent-factory providers that take ActivityComponent and those that take
         * ModuleComponent reach the same object through this field.
         */
        public final ModuleComponent selfComponent;

        /**
         * The constructor casts this to ModuleComponent, so ModuleComponent is the only subclass
         * that can be constructed; any other subclass would throw a ClassCastException here.
         */
        ActivityComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            // The field is set during construction, before any ModuleComponent constructor body
            // runs.
            this.selfComponent = (ModuleComponent) this;
        }
    }

    /**
     * The MainActivity subcomponent (created by MainActivitySubcomponentFactory for each
     * MainActivity instance). Its fragment injector factories are provided by the
     * ModuleComponent- and ActivityComponent-typed providers.
     */
    public static final class ModuleComponent extends ActivityComponent implements AndroidInjector<MainActivity> {
        /** The activity this subcomponent injects; its window gives the screens their insets. */
        MainActivity activity;

        /**
         * The activity field stays null until MainActivitySubcomponentFactory.create sets it right
         * after this constructor. insetProvider must not run before that.
         */
        ModuleComponent(AppComponent appComponent) {
            super(appComponent);
        }

        /** The insets of the activity's window. */
        InsetProvider insetProvider() {
            // Every call wraps the activity's current window in new WindowDimens. Each caller gets
            // its own provider, but all of them read the same activity.
            return new WindowRectProvider(new WindowDimens(activity));
        }

        /** app.list.items.BaseFragment's members (the feed screens). */
        void injectFeedFragment(app.list.items.BaseFragment instance) {
            // Sets the members shared by the feed screens. RootFeedFragment's factory runs this
            // and then adds its own fields.
            AppComponent c = appComponent;
            // The child-fragment injector is set first, using a dispatching injector built from
            // this activity's map.
            injectBaseFragment(instance);
            // Every feed fragment gets its own view-model factory built from a new creators map.
            instance.viewModelFactory = viewModelFactory();
            instance.insetProvider = insetProvider();
            instance.stringRepository = c.stringRepositoryProvider.get();
            instance.appConfig = c.appConfigProvider.get();
            // Each fragment gets a new adapter manager, built on the shared inline-ad
            // configuration.
            instance.feedItemAdapterManager = new FeedItemAdapterManager(c.inlineAds.inlineAdConfigProvider.get());
            instance.diffCallback = new ListItemDiffCallback();
            instance.appCommands = c.appCommandsProvider.get();
            // All feed fragments share the one FeedScreenState.
            instance.appState = c.feedScreenStateProvider.get();
            instance.appStoreDescriptor = c.screens.appStoreDescriptorProvider.get();
        }

        /** The fragments MainActivity hosts, by class. */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorFactories() {
            // This builds a new map and new provider objects on every call. The fragment set is
            // fixed here, and a fragment class that is absent cannot be injected inside
            // MainActivity.
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new java.util.HashMap<>();
            // == MainActivity fragment entries: class -> asFactoryProvider(new XFactoryProvider(this)) ==
            map.put(telmeto.settings.sensor.SensorGraphsFragment.class, asFactoryProvider(new UserProvider(this)));
            // Several keys here map to providers whose class names differ from the fragment they
            // serve, such as DatabaseProvider for AppUpdateRequiredFragment. The nested factory
            // Javadocs name the pairing.
            map.put(telmeto.error.AppUpdateRequiredFragment.class, asFactoryProvider(new DatabaseProvider(this)));
            map.put(telmeto.feed.category.WallpaperCategoryFragment.class, asFactoryProvider(new WallpaperCategoryFragmentInjectorFactoryProvider(this)));
            map.put(telmeto.feed.favorite.WallpaperFavoriteFragment.class, asFactoryProvider(new WallpaperFavoriteFragmentInjectorFactoryProvider(this)));
            // FavoritesFragment and WallpaperFavoriteFragment are different classes, each with its
            // own entry and its own factory.
            map.put(app.favorites.FavoritesFragment.class, asFactoryProvider(new WallpaperFavoriteArgInjectorFactoryProvider(this)));
            map.put(telmeto.feed.mywallpapers.MyWallpaperItemsFragment.class, asFactoryProvider(new ObjectFactory2(this)));
            map.put(telmeto.home.HomeSingleWallpaperFragment.class, asFactoryProvider(new HomeSingleWallpaperSubcomponentFactoryProvider(this)));
            map.put(telmeto.settings.root.SettingsRootFragment.class, asFactoryProvider(new SettingsRootSubcomponentFactoryProvider(this)));
            map.put(telmeto.wallpaperui.setlivewallpaper.SetLiveWallpaperFragment.class, asFactoryProvider(new SetLiveWallpaperFragmentInjectorFactoryProvider(this)));
            map.put(telmeto.rewardad.RewardAdFragment.class, asFactoryProvider(new RewardAdSubcomponentFactoryProvider(this)));
            map.put(telmeto.error.RewardAdErrorFragment.class, asFactoryProvider(new RewardAdErrorFragmentInjectorFactoryProvider(this)));
            map.put(telmeto.error.AppKillSwitchTriggeredFragment.class, asFactoryProvider(new AppKillSwitchTriggeredFragmentInjectorFactoryProvider(this)));
            map.put(telmeto.permission.AccessibilityPermissionFragment.class, asFactoryProvider(new AccessibilityPermissionFragmentFactoryProvider(this)));
            map.put(telmeto.permission.SystemAlertWindowPermissionFragment.class, asFactoryProvider(new SystemAlertWindowPermissionSubcomponentFactoryProvider(this)));
            map.put(telmeto.licensekey.LicenseKeyRootFragment.class, asFactoryProvider(new LoggerProvider(this)));
            map.put(telmeto.license.UnlicensedFragment.class, asFactoryProvider(new ObjectFactory1(this)));
            map.put(telmeto.upsell.BuyLicenseUpsellFragment.class, asFactoryProvider(new ObjectFactory10(this)));
            // Dialog fragments are resolved through this same map, so a dialog shown from
            // MainActivity is injected by its activity subcomponent.
            map.put(app.licensekey.LicenseCheckDialogFragment.class, asFactoryProvider(new BillingArgInjectorFactoryProvider(this)));
            map.put(unlicensed.UnlicensedDialogFragment.class, asFactoryProvider(new ActivityFactoryProvider(this)));
            // The four upgrade fragments also have entries in SingleFragmentActivityComponent.
            // Which factory injects them depends on which activity's map does the lookup.
            map.put(telmeto.upgrade.UpgradeFragment.class, asFactoryProvider(new ScheduleFactory(this)));
            map.put(telmeto.upgrade.UpgradePagingFragment.class, asFactoryProvider(new DeviceSessionFactory(this)));
            map.put(telmeto.upgrade.UpgradeScrollFragment.class, asFactoryProvider(new PurchaseStoreFactory(this)));
            map.put(telmeto.upgrade.UpgradeSuccessFragment.class, asFactoryProvider(new UpgradeSuccessFragmentAltInjectorFactoryProvider(this)));
            map.put(telmeto.settings.account.SettingsAccountFragment.class, asFactoryProvider(new PreferencesProvider(this)));
            map.put(telmeto.settings.darkwallpapers.SettingsDarkWallpapersFragment.class, asFactoryProvider(new SessionStoreProvider(this)));
            map.put(telmeto.settings.debug.SettingsDebugFragment.class, asFactoryProvider(new ObjectFactory8(this)));
            map.put(telmeto.settings.flickeffects.SettingsFlickEffectsFragment.class, asFactoryProvider(new ObjectFactory6(this)));
            map.put(telmeto.settings.flickeffects.SettingsFlickEffectsUnsupportedFragment.class, asFactoryProvider(new ObjectFactory9(this)));
            map.put(telmeto.settings.help.SettingsHelpFragment.class, asFactoryProvider(new SettingsHelpSubcomponentFactoryProvider(this)));
            map.put(telmeto.settings.scheduledchange.SettingsScheduledChangeFragment.class, asFactoryProvider(new CacheStoreProvider(this)));
            map.put(telmeto.settings.theme.SettingsThemeFragment.class, asFactoryProvider(new SettingsThemeSubcomponentFactoryProvider(this)));
            map.put(telmeto.feature.SolmeNixErrorFragment.class, asFactoryProvider(new BillingStoreFactory(this)));
            map.put(telmeto.feature.SolmeNixOverviewFragment.class, asFactoryProvider(new DeviceStoreFactory(this)));
            map.put(solmenix.SolmeNixItemFragment.class, asFactoryProvider(new UserProfileFactory(this)));
            map.put(telmeto.error.NetworkErrorFragment.class, asFactoryProvider(new NetworkErrorFragmentInjectorFactoryProvider(this)));
            map.put(telmeto.licensekey.InstallCompanionAppFragment.class, asFactoryProvider(new ObjectFactory4(this)));
            map.put(telmeto.licensekey.UpgradeToCompanionAppFragment.class, asFactoryProvider(new ObjectFactory7(this)));
            map.put(telmeto.purchasepending.PendingPurchaseFailedFragment.class, asFactoryProvider(new PendingPurchaseFailedSubcomponentFactoryProvider(this)));
            map.put(telmeto.credits.AddCreditsFragment.class, asFactoryProvider(new AddCreditsFragmentFactoryProvider(this)));
            map.put(telmeto.home.HomePagingFragment.class, asFactoryProvider(new HomePagingSubcomponentFactoryProvider(this)));
            map.put(telmeto.settings.gestures.SettingsGesturesFragment.class, asFactoryProvider(new SettingsGesturesSubcomponentFactoryProvider(this)));
            map.put(telmeto.settings.basicgestures.SettingsBasicAldaLioFragment.class, asFactoryProvider(new ConfigStoreProvider(this)));
            map.put(telmeto.triggerpicker.ui.TriggerPickerFragment.class, asFactoryProvider(new AnalyticsProvider(this)));
            map.put(telmeto.licensekey.LicensedKeyAppFragment.class, asFactoryProvider(new NetworkClientProvider(this)));
            map.put(telmeto.purchasepending.PurchasePendingFragment.class, asFactoryProvider(new PurchasePendingSubcomponentFactoryProvider(this)));
            map.put(telmeto.feature.SolmeNixFragment.class, asFactoryProvider(new DownloadStoreFactory(this)));
            // BootFragment gets only its own child-fragment injector; its factory sets nothing
            // else.
            map.put(BootFragment.class, asFactoryProvider(new TelemetryProvider(this)));
            map.put(HomeFeedFragment.class, asFactoryProvider(new HomeFeedFragmentFactoryProvider(this)));
            map.put(GoogleSignInFragment.class, asFactoryProvider(new DialogSubcomponentFactoryProvider(this)));
            // AcceptTermsDialog's factory is built by the lambda on every get(), with no
            // intermediate provider class.
            map.put(AcceptTermsDialog.class, () -> new AcceptTermsDialogFactory(appComponent, this));
            map.put(RootFeedFragment.class, asFactoryProvider(new RootFeedFragmentInjectorFactoryProvider(this)));
            map.put(WallpaperPreviewFragment.class, asFactoryProvider(new WallpaperPreviewFragmentInjectorFactoryProvider(this)));
            // Inside MainActivity the overview is injected by OverviewFragmentInjectorFactory.
            // BottomSheetFragmentActivity resolves the same class through ObjectFactory3 instead.
            map.put(telmeto.overview.UpdateOverviewFragment.class, () -> new OverviewFragmentInjectorFactory(appComponent, this));
            return map;
        }

        /** The members every injected fragment of MainActivity has: its own child-fragment injector. */
        void injectBaseFragment(DaggerFragment instance) {
            // Each fragment gets a new dispatching injector over this activity's full map, so its
            // child fragments resolve through the same classes.
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        }

        /**
         * Bottom-sheet dialogs do not extend DaggerFragment, so the injector is set on their field
         * directly. Overloads are chosen by static type at compile time.
         */
        void injectBaseFragment(BaseBottomSheetDialogFragment instance) {
            // This is the same injector that the DaggerFragment overload installs.
            instance.androidInjector = dispatchingAndroidInjector();
        }

        /** BaseActionFragment's members (the home screens). */
        void injectBaseActionFragment(BaseActionFragment instance) {
            // Sets the members shared by the home screens. HomeFeedFragment's factory calls this
            // before adding its own fields.
            AppComponent c = appComponent;
            injectBaseFragment(instance);
            instance.viewModelFactory = viewModelFactory();
            // requireActivity throws if the fragment is not attached, so this must run only while
            // the fragment is attached to MainActivity.
            instance.windowDimens = new WindowDimens(instance.requireActivity());
            instance.navigationActions = c.appCommandsProvider.get();
            instance.navigationController = c.navigatorProvider.get();
            // The ad initializer is passed as a lazy, so injecting a home screen does not build
            // it.
            instance.adSourceInitializer = DoubleCheck.lazy(c.adSourceInitializerProvider);
            instance.licenseState = c.licenseStatusProvider.get();
            instance.analyticsTracker = c.analyticsLoggerProvider.get();
        }

        /**
         * Copies the top-level map and adds the fragment entries; on a shared key the fragment
         * entry wins. The current keys do not overlap.
         */
        DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            // The copy is a HashMap so that fragment entries can be added; the top-level map
            // itself is read-only.
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new java.util.HashMap<>(appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
            map.putAll(fragmentInjectorFactories());
            return DispatchingAndroidInjector_Factory.newInstance(map,
                    Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        /** The view models MainActivity and its fragments create through ViewModelProviders. */
        ViewModelProvider.Factory viewModelFactory() {
            // Builds a creators map keyed by ViewModel class. Each creator runs when a
            // ViewModelProvider first needs that class in its store.
            AppComponent c = appComponent;
            Map<Class<?>, Provider<? extends ViewModel>> creators = new java.util.HashMap<>();
            // ProStatusViewModel gets a new instance per creation, from the licence state, flavor
            // config, appState and instant-app manager.
            creators.put(ProStatusViewModel.class, () -> new ProStatusViewModel(c.licenseStatusProvider.get(),
                    c.flavorConfigProvider.get(), c.appStateProvider.get(), c.instantAppManagerProvider.get()));
            // The reward-ad creator is the component's own non-single provider, so every creation
            // builds a new RewardAdViewModelImpl.
            creators.put(RewardAdViewModel.class, c.rewardAdViewModelProvider);
            creators.put(BaseWallpaperViewModel.class, () -> new BaseWallpaperViewModel(c.licenseStatusProvider.get(),
                    c.wallpaperManagerProvider.get(), c.stringRepositoryProvider.get(), c.creditsRepositoryProvider.get(),
                    c.appConfigProvider.get()));
            creators.put(WallpaperDetailViewModel.class, () -> new WallpaperDetailViewModel(c.licenseStatusProvider.get(),
                    c.wallpaperManagerProvider.get(), c.currentWallpaperManagerProvider.get(), c.stringRepositoryProvider.get(),
                    c.creditsRepositoryProvider.get(), c.appConfigProvider.get()));
            // CategoryViewModel is created with no injected dependencies.
            creators.put(CategoryViewModel.class, CategoryViewModel::new);
            // ScreenInjectors adds its view-model creators here. Any creator put after this line
            // replaces an entry of the same class that it added, so the order of these puts
            // matters.
            ScreenInjectors.putViewModels(this, creators);
            // The preview view model is built from the wallpaper repository, current wallpaper,
            // favourites, licence, network, instant-app state and the SolmeNix manager.
            creators.put(WallpaperPreviewViewModel.class, () -> new WallpaperPreviewViewModel(c.wallpaperRepositoryProvider.get(),
                    c.currentWallpaperManagerProvider.get(), c.favoritesRepositoryProvider.get(), c.licenseStatusProvider.get(),
                    c.networkStateProvider.get(), c.instantAppManagerProvider.get(), c.solmeNixManagerProvider.get()));
            // GestureViewModel is created with no injected dependencies.
            creators.put(GestureViewModel.class, GestureViewModel::new);
            creators.put(RootFeedViewModel.class, () -> {
                // The repository and current-wallpaper manager are taken once and shared by the
                // use cases built below.
                WallpaperRepositoryDefault wallpapers = c.wallpaperRepositoryProvider.get();
                CurrentWallpaperManager current = c.currentWallpaperManagerProvider.get();
                // Apart from singles, this creates new objects per view model: the feed item
                // factory, use cases, PowerManager, the review item manager, ErrorReporter,
                // CoroutineUtils and an insets provider over this activity's window.
                return new RootFeedViewModel(new FeedItemFactory(c.stringRepositoryProvider.get()),
                        new RootWallpaperGroupUseCase(wallpapers), c.stringRepositoryProvider.get(), c.resourceProvider.get(),
                        c.wallpaperManagerProvider.get(), c.networkStateProvider.get(), current,
                        (FeedGrouper) DefaultFeedGrouperProvider.InstanceHolder.instance.get(), new FeedConfig(),
                        c.screens.permissionsProvider.get(), new MyPhotosItemUseCase(wallpapers),
                        new CurrentWallpaperAssetsUseCase(current), c.inlineAds.inlineAdManagerProvider.get(), c.imageRepositoryProvider.get(),
                        c.fullScreenImageBucketProvider.get(), c.favoritesRepositoryProvider.get(), c.appConfigProvider.get(),
                        c.appStateProvider.get(), c.dimSourceProvider.get(), c.solmeNixManagerProvider.get(),
                        c.screens.solmeNixConstantsProvider.get(), c.solmeNixStateProvider.get(), new PowerManager(c.application),
                        c.uiPreferencesProvider.get(), new WallpaperRemixUseCase(wallpapers, current), c.authManagerProvider.get(),
                        c.wallpaperCollectionStoreProvider.get(), c.creditsRepositoryProvider.get(), new CoroutineUtils(),
                        c.preferenceFlowsProvider.get(), c.screens.tutorialManagerProvider.get(), insetProvider(),
                        c.screens.toastPresenterProvider.get(), c.buildInfoProvider.get(),
                        new ReviewFeedItemManager(new ReviewPreferences(c.application), new Clock()),
                        c.inAppReviewManagerProvider.get(), new ErrorReporter(), null, c.cutoutTrackerProvider.get(),
                        c.screens.refreshNetworkDataProvider.get(), c.screens.configFetcherProvider.get(), c.licenseStatusProvider.get(),
                        new GetAllDesignsWithWallpapersUseCase(wallpapers), RotationSource.NONE,
                        c.companionAppManagerProvider.get(), c.timestampProvider.get(), c.updateManagerProvider.get(),
                        c.playlistItemsFilterProvider.get());
            });
            // The factory receives the creators map, and a new one is built for every call of this
            // method.
            return new ViewModelProviderFactory(creators);
        }

        /**
         * MainActivity's members come from the app-wide singles; only the injector and the
         * view-model factory are built for this activity.
         */
        @Override
        public void inject(MainActivity instance) {
            AppComponent c = appComponent;
            // The activity's child fragments resolve through the copied top-level map plus the
            // fragment entries of this subcomponent.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
            instance.viewModelFactory = viewModelFactory();
            instance.networkState = c.networkStateProvider.get();
            instance.navigationActions = c.appCommandsProvider.get();
            instance.navigationController = c.navigatorProvider.get();
            instance.userPreferences = c.preferenceFlowsProvider.get();
            instance.darkModeRepository = c.darkModeRepositoryProvider.get();
            // The decorator wraps the same ThemeProvider single that the application's theme
            // descriptor uses.
            instance.themeDecorator = ThemeModule.bindThemeDecorator(c.themeProvider.get());
            instance.wallpaperRepository = c.wallpaperRepositoryProvider.get();
            instance.fullScreenImageBucket = c.fullScreenImageBucketProvider.get();
            instance.devicePreferences = c.appSettingsProvider.get();
            instance.appConfig = c.appConfigProvider.get();
            instance.currentWallpaperManager = c.currentWallpaperManagerProvider.get();
            instance.firebaseAuthManager = c.authManagerProvider.get();
            instance.actionCreditsRepository = c.creditsRepositoryProvider.get();
            instance.licenseViewModel = c.licenseViewModelProvider.get();
            instance.appState = c.appStateProvider.get();
            instance.appRestarter = c.appRestarterProvider.get();
            instance.licenseCheckController = c.licenseCheckerProvider.get();
            instance.inAppUpdateChecker = c.updateRequiredProvider.get();
            instance.inAppUpdateManager = c.updateManagerProvider.get();
            instance.sessionTracker = c.sessionTrackerProvider.get();
            instance.appKillSwitch = c.killSwitchProvider.get();
            instance.displayCutoutsRepositorySystem = c.cutoutTrackerProvider.get();
            // MainActivity receives the same solmeNixState that RootFeedFragment gets as its
            // preferenceStore.
            instance.solmeNixState = c.solmeNixStateProvider.get();
            instance.taldaRexSource = c.taldaRexSourceProvider.get();
            instance.appOpenAdManager = c.appOpenAdManagerProvider.get();
            instance.notificationBroadcastRepository = c.notificationControllerProvider.get();
            instance.licenseState = c.licenseStatusProvider.get();
            // With NoOpPendingPurchaseManager bound, the activity never sees a pending purchase.
            instance.pendingPurchaseManager = c.pendingPurchaseManagerProvider.get();
        }
    }

    /** MainActivity's injector factory: one ModuleComponent per activity instance. */
    public static final class MainActivitySubcomponentFactory implements AndroidInjector.Factory<MainActivity> {
        /**
         * Only the root component is kept; the second constructor argument is ignored.
         */
        private final AppComponent appComponent;

        MainActivitySubcomponentFactory(AppComponent appComponent, Object unused) {
            this.appComponent = appComponent;
        }

        @Override
        public AndroidInjector<MainActivity> create(MainActivity arg0) {
            // A null activity throws here before any subcomponent is created.
            Preconditions.checkNotNull(arg0);
            // Each activity instance gets its own subcomponent. A recreated activity therefore
            // gets fresh injectors and view-model factories, while the app-wide singles stay the
            // same.
            ModuleComponent component = new ModuleComponent(appComponent);
            // The activity must be stored before the subcomponent is returned, because
            // insetProvider and the feed fragments read it.
            component.activity = arg0;
            return component;
        }
    }

    /**
     * The SingleFragmentActivity subcomponent: the four upgrade screens of
     * nav_graph_single_fragment_activity.
     */
    public static final class SingleFragmentActivityComponent implements AndroidInjector<SingleFragmentActivity> {
        /**
         * The root component whose providers and top-level map this subcomponent uses.
         */
        public final AppComponent appComponent;

        /**
         * A reference to this subcomponent, the same pattern as AppComponent.self.
         */
        public final SingleFragmentActivityComponent selfComponent = this;

        /**
         * The activity is not stored; nothing injected here needs it beyond what inject receives.
         */
        SingleFragmentActivityComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /** The fragments of nav_graph_single_fragment_activity, by class. */
        DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            // The top-level map is copied and then the four upgrade screens are added. None of
            // these keys overlap, so nothing in the copy is replaced.
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new java.util.HashMap<>(appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
            // In this activity, UpgradeFragment is injected by the UpgradeScreenFactory path, not
            // by MainActivity's ScheduleFactory path.
            map.put(telmeto.upgrade.UpgradeFragment.class, asFactoryProvider(new UpgradeFragmentInjectorFactoryProvider(this)));
            map.put(telmeto.upgrade.UpgradePagingFragment.class, asFactoryProvider(new UpgradePagingFragmentInjectorFactoryProvider(this)));
            map.put(telmeto.upgrade.UpgradeScrollFragment.class, asFactoryProvider(new UpgradeScrollFragmentInjectorFactoryProvider(this)));
            // The success screen's factory takes this subcomponent but injects without using its
            // injector or view models.
            map.put(telmeto.upgrade.UpgradeSuccessFragment.class, asFactoryProvider(new UpgradeSuccessFragmentInjectorFactoryProvider(this)));
            return DispatchingAndroidInjector_Factory.newInstance(map,
                    Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        @Override
        public void inject(SingleFragmentActivity instance) {
            // The activity's child fragments resolve through this subcomponent's map.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
            // The theme descriptor wraps the same ThemeProvider single as the application's.
            instance.themeDescriptorProvider = ThemeModule.bindThemeDescriptorProvider(appComponent.themeProvider.get());
            // WindowDimens is created over this activity itself, so it reflects this window and
            // not MainActivity's.
            instance.windowDimens = new WindowDimens(instance);
        }

        /** The view models of the upgrade screens. */
        ViewModelProvider.Factory viewModelFactory() {
            // The creators map is built on each call, and ScreenInjectors fills it with the
            // upgrade screen's view model.
            Map<Class<?>, Provider<? extends ViewModel>> creators = new java.util.HashMap<>();
            ScreenInjectors.putUpgradeViewModel(appComponent, creators);
            return new ViewModelProviderFactory(creators);
        }
    }

    /** An upgrade screen of SingleFragmentActivity. */
    abstract static class UpgradeScreenFactory<T extends upgrade.PromoUpgradeFragment> extends MembersInjectorFactory<T> {
        /**
         * The activity subcomponent that supplies the injector and view-model factory for the
         * upgrade screen.
         */
        final SingleFragmentActivityComponent activity;

        UpgradeScreenFactory(AppComponent appComponent, SingleFragmentActivityComponent activity) {
            super(appComponent);
            this.activity = activity;
        }

        @Override
        void injectMembers(T instance) {
            // Each injection builds a new dispatching injector and a new view-model factory from
            // the activity subcomponent before passing them to ScreenInjectors.
            ScreenInjectors.injectUpgrade(appComponent, activity.dispatchingAndroidInjector(), activity.viewModelFactory(), instance);
        }
    }

    /** UpgradeFragment in SingleFragmentActivity (UpgradeFragmentInjectorFactoryProvider). */
    public static final class UpgradeFragmentInjectorFactory extends UpgradeScreenFactory<telmeto.upgrade.UpgradeFragment> {
        /**
         * The third argument is accepted and dropped; the inherited injection does all the work.
         */
        UpgradeFragmentInjectorFactory(AppComponent appComponent, SingleFragmentActivityComponent activity, Object unused) {
            super(appComponent, activity);
        }
    }

    /** UpgradePagingFragment in SingleFragmentActivity (UpgradePagingFragmentInjectorFactoryProvider). */
    public static final class UpgradePagingFragmentInjectorFactory extends UpgradeScreenFactory<telmeto.upgrade.UpgradePagingFragment> {
        /**
         * The third argument is accepted and dropped; the injection is the same as for
         * UpgradeFragment.
         */
        UpgradePagingFragmentInjectorFactory(AppComponent appComponent, SingleFragmentActivityComponent activity, Object unused) {
            super(appComponent, activity);
        }
    }

    /** UpgradeScrollFragment in SingleFragmentActivity (UpgradeScrollFragmentInjectorFactoryProvider). */
    public static final class UpgradeScrollFragmentInjectorFactory extends UpgradeScreenFactory<telmeto.upgrade.UpgradeScrollFragment> {
        /**
         * The third argument is accepted and dropped; injection goes through UpgradeScreenFactory
         * like the other upgrade screens.
         */
        UpgradeScrollFragmentInjectorFactory(AppComponent appComponent, SingleFragmentActivityComponent activity, Object unused) {
            super(appComponent, activity);
        }
    }

    /** UpgradeSuccessFragment in SingleFragmentActivity (UpgradeSuccessFragmentInjectorFactoryProvider). */
    public static final class UpgradeSuccessFragmentInjectorFactory extends MembersInjectorFactory<telmeto.upgrade.UpgradeSuccessFragment> {
        /**
         * Neither the activity nor the third argument is kept; only the root component is passed
         * on.
         */
        UpgradeSuccessFragmentInjectorFactory(AppComponent appComponent, SingleFragmentActivityComponent activity, Object unused) {
            super(appComponent);
        }

        @Override
        void injectMembers(telmeto.upgrade.UpgradeSuccessFragment instance) {
            // Only the root component is passed, so this screen receives no child-fragment
            // injector and no view-model factory from here.
            ScreenInjectors.injectUpgradeSuccess(appComponent, instance);
        }
    }

    /** SingleFragmentActivity's injector factory: one subcomponent per activity instance. */
    public static final class SingleFragmentActivityInjectorFactory implements AndroidInjector.Factory<SingleFragmentActivity> {
        /**
         * Only the root component is kept; the activity itself is not stored.
         */
        private final AppComponent appComponent;

        SingleFragmentActivityInjectorFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AndroidInjector<SingleFragmentActivity> create(SingleFragmentActivity arg0) {
            // A null activity throws a NullPointerException before a subcomponent is made.
            Preconditions.checkNotNull(arg0);
            // Each activity instance gets a new subcomponent, and the activity passed in is not
            // stored.
            return new SingleFragmentActivityComponent(appComponent);
        }
    }

    /** The BottomSheetFragmentActivity subcomponent: UpdateOverviewFragment (ObjectFactory3). */
    public static final class ActivityComponentImpl implements AndroidInjector<BottomSheetFragmentActivity> {
        /**
         * The root component whose providers and top-level map this subcomponent uses.
         */
        public final AppComponent appComponent;

        /**
         * A reference to this subcomponent, the same pattern as AppComponent.self.
         */
        public final ActivityComponentImpl self = this;

        /**
         * The activity is not stored; the inject method gets it as its argument.
         */
        ActivityComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            // Only UpdateOverviewFragment is added to the copied top-level map, so it is the only
            // fragment class this activity can inject beyond the top-level entries.
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new java.util.HashMap<>(appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
            // In this activity the overview fragment is resolved through ObjectFactory3.
            map.put(telmeto.overview.UpdateOverviewFragment.class, asFactoryProvider(new ObjectFactory3(this)));
            return DispatchingAndroidInjector_Factory.newInstance(map,
                    Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        @Override
        public void inject(BottomSheetFragmentActivity instance) {
            // The activity's child fragments, the overview among them, resolve through this
            // subcomponent's map.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
            // The window dimensions are taken from this bottom-sheet activity's own window.
            instance.windowDimens = new WindowDimens(instance);
            instance.darkModeRepository = appComponent.darkModeRepositoryProvider.get();
        }
    }

    /** UpdateOverviewFragment, the content of BottomSheetFragmentActivity (ObjectFactory3). */
    public static final class UpdateOverviewFragmentInjectorFactory extends MembersInjectorFactory<telmeto.overview.UpdateOverviewFragment> {
        /**
         * The bottom-sheet subcomponent whose dispatching injector is given to the overview.
         */
        final ActivityComponentImpl activity;

        UpdateOverviewFragmentInjectorFactory(AppComponent appComponent, ActivityComponentImpl activity) {
            super(appComponent);
            this.activity = activity;
        }

        @Override
        void injectMembers(telmeto.overview.UpdateOverviewFragment instance) {
            // A new dispatching injector over the bottom-sheet map is built on each injection and
            // passed with the root component.
            ScreenInjectors.injectUpdateOverview(appComponent, activity.dispatchingAndroidInjector(), instance);
        }
    }

    /** BottomSheetFragmentActivity's injector factory. */
    public static final class BottomSheetActivityInjectorFactory implements AndroidInjector.Factory<BottomSheetFragmentActivity> {
        /**
         * Only the root component is kept; the activity is not stored.
         */
        private final AppComponent appComponent;

        BottomSheetActivityInjectorFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AndroidInjector<BottomSheetFragmentActivity> create(BottomSheetFragmentActivity arg0) {
            // A null activity throws a NullPointerException before a subcomponent is made.
            Preconditions.checkNotNull(arg0);
            // Each bottom-sheet activity gets a new subcomponent over the same root component.
            return new ActivityComponentImpl(appComponent);
        }
    }

    /** An injector factory whose injector sets the members of the given object from the component. */
    abstract static class MembersInjectorFactory<T> implements AndroidInjector.Factory<T> {
        /**
         * The root component whose providers the subclasses read in injectMembers.
         */
        final AppComponent appComponent;

        /**
         * Subclasses pass the root component up; the activity-level factories also keep their own
         * subcomponent.
         */
        MembersInjectorFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AndroidInjector<T> create(T instance) {
            // A null instance throws here. Otherwise no per-instance state is kept, so the
            // returned injector acts on whatever object its inject receives, which the dispatching
            // injector passes as the same one.
            Preconditions.checkNotNull(instance);
            // The injector is a method reference to this factory, so every object injected through
            // it shares the factory's fields.
            return this::injectMembers;
        }

        /**
         * Subclasses set the target's fields here. Most read app-wide singles, and some also build
         * new objects per injection.
         */
        abstract void injectMembers(T instance);
    }

    /** LicenseInfoService: the companion-app bridge, the licence state and its notification. */
    public static final class LicenseInfoServiceFactory extends MembersInjectorFactory<LicenseInfoService> {
        /**
         * The second argument is ignored; the map entry passes null for it.
         */
        LicenseInfoServiceFactory(AppComponent appComponent, Object unused) {
            super(appComponent);
        }

        @Override
        void injectMembers(LicenseInfoService instance) {
            // Sets the bridge to the companion app, the licence state, and the factory for the
            // licence notification.
            AppComponent c = appComponent;
            // The companion app's applicationId and intentAction come from flavorConfig, the same
            // source CompanionAppManager uses.
            FlavorSettings companion = c.flavorConfigProvider.get().getCompanionApp();
            // A new ExternalAppBridge is built for each service instance, aimed at the companion
            // app's id and action.
            instance.processBus = new ExternalAppBridge(c.application,
                    new ExternalAppDescriptor(companion.applicationId, companion.intentAction));
            // The service is given licenseViewModel as its licence state repository, the same
            // single that licenseStatus builds on.
            instance.licenseStateRepository = c.licenseViewModelProvider.get();
            // A new notification factory is created per service instance. It shares the channel
            // manager and string repository with the rest of the process.
            instance.notificationCreator = new LicenseCheckNotificationFactory(c.application,
                    c.notificationChannelManagerProvider.get(), StateFactory.INSTANCE.invoke(), c.stringRepositoryProvider.get());
        }
    }

    /** MainAccessibilityService runs the gestures' system actions; it has no injected members. */
    public static final class MainAccessibilityServiceFactory extends MembersInjectorFactory<telmeto.accessibility.MainAccessibilityService> {
        /**
         * The second argument is ignored; the service is only checked for null.
         */
        MainAccessibilityServiceFactory(AppComponent appComponent, Object unused) {
            super(appComponent);
        }

        /**
         * The body is empty: injection only confirms the class has a factory, so
         * DispatchingAndroidInjector does not throw for it.
         */
        @Override
        void injectMembers(telmeto.accessibility.MainAccessibilityService instance) {
        }
    }

    /** The foreground service that waits for the accessibility permission. */
    public static final class AccessibilityPermissionServiceFactory extends MembersInjectorFactory<telmeto.permission.AccessibilityPermissionService> {
        /**
         * The second argument is ignored; the root component is all the factory needs.
         */
        AccessibilityPermissionServiceFactory(AppComponent appComponent, Object unused) {
            super(appComponent);
        }

        @Override
        void injectMembers(telmeto.permission.AccessibilityPermissionService instance) {
            // Both permission services receive the same five members from the same singles.
            AppComponent c = appComponent;
            // StateFactory is invoked on each injection, so each service gets the value from that
            // call.
            instance.notificationIcons = StateFactory.INSTANCE.invoke();
            instance.stringRepository = c.stringRepositoryProvider.get();
            instance.notificationBroadcastRepository = c.notificationControllerProvider.get();
            instance.notificationChannelManager = c.notificationChannelManagerProvider.get();
            // The permissions provider comes from screens and is the same one the
            // current-wallpaper manager uses.
            instance.permissionsProvider = c.screens.permissionsProvider.get();
        }
    }

    /** The foreground service that waits for the draw-over-apps permission. */
    public static final class SystemAlertWindowServiceFactory extends MembersInjectorFactory<telmeto.permission.SystemAlertWindowPermissionService> {
        /**
         * The second argument is ignored; the root component is all the factory needs.
         */
        SystemAlertWindowServiceFactory(AppComponent appComponent, Object unused) {
            super(appComponent);
        }

        @Override
        void injectMembers(telmeto.permission.SystemAlertWindowPermissionService instance) {
            // Sets the same members, in the same way, as AccessibilityPermissionServiceFactory.
            AppComponent c = appComponent;
            instance.notificationIcons = StateFactory.INSTANCE.invoke();
            instance.stringRepository = c.stringRepositoryProvider.get();
            instance.notificationBroadcastRepository = c.notificationControllerProvider.get();
            instance.notificationChannelManager = c.notificationChannelManagerProvider.get();
            // The service reads the same permissions provider as the current-wallpaper manager and
            // RootFeedViewModel.
            instance.permissionsProvider = c.screens.permissionsProvider.get();
        }
    }

    /** The notification action that opens the draw-over-apps settings. */
    public static final class SystemAlertWindowSettingsReceiverFactory extends MembersInjectorFactory<telmeto.permission.SystemAlertWindowPermissionSettingsReceiver> {
        /**
         * The second argument is ignored; only the root component is kept.
         */
        SystemAlertWindowSettingsReceiverFactory(AppComponent appComponent, Object unused) {
            super(appComponent);
        }

        @Override
        void injectMembers(telmeto.permission.SystemAlertWindowPermissionSettingsReceiver instance) {
            // The receiver's only member is the shared string repository.
            instance.stringRepository = appComponent.stringRepositoryProvider.get();
        }
    }

    /** The companion app's bridge broadcasts, handled in the main process like POKE_MAIN. */
    public static final class ExternalAppBridgeReceiverFactory extends MembersInjectorFactory<telmeto.externalappbridge.ExternalAppBridgeBroadcastReceiver> {
        /**
         * The second argument is ignored; only the root component is kept.
         */
        ExternalAppBridgeReceiverFactory(AppComponent appComponent, Object unused) {
            super(appComponent);
        }

        @Override
        void injectMembers(telmeto.externalappbridge.ExternalAppBridgeBroadcastReceiver instance) {
            // The wiring matches MainProcessReceiverFactory, so the companion app's broadcasts go
            // through the same kind of trigger group.
            AppComponent c = appComponent;
            instance.process = c.processInfoProvider.get();
            // Each receiver instance gets a new trigger group. The Firestore repository is lazy,
            // so it is built only if the trigger group uses it.
            instance.receiver = new WallpaperTriggerGroup(c.bridgeManagerProvider.get(), c.coroutineContextProvider.get(),
                    DoubleCheck.lazy(c.currentWallpaperFirestoreProvider));
        }
    }

    /** DailyJobsService: the daily ping. */
    public static final class DailyJobsServiceFactory extends MembersInjectorFactory<DailyJobsService> {
        /**
         * The second argument is ignored; only the root component is kept.
         */
        DailyJobsServiceFactory(AppComponent appComponent, Object unused) {
            super(appComponent);
        }

        @Override
        void injectMembers(DailyJobsService instance) {
            // Builds the daily ping from the screen state, the current wallpaper and the
            // repository, with Firebase as its sink.
            AppComponent c = appComponent;
            // the ping logs daily_ping with the current wallpaper (ComponentFactory case 10, UiProviders' default)
            instance.dailyPingListener = new DailyPingUpdater(new DailyAnalyticsEventsProvider(c.screenStateProvider.get(),
                    c.currentWallpaperManagerProvider.get(), c.wallpaperRepositoryProvider.get()),
                    new FirebaseService(c.application), Schedulers.INSTANCE);
        }
    }

    /** A fragment injector factory of MainActivity's subcomponent. */
    abstract static class FragmentInjectorFactory<T> extends MembersInjectorFactory<T> {
        /**
         * The MainActivity subcomponent. Subclasses use it for the child injector, the view-model
         * factory and insets.
         */
        final ModuleComponent module;

        FragmentInjectorFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent);
            // Every fragment factory below keeps the ModuleComponent of the activity whose map
            // produced it.
            this.module = module;
        }
    }

    // == fragment injector factories (one nested class per factory name the *Provider files use) ==

    /** SensorGraphsFragment (UserProvider). */
    public static final class SensorGraphsSubcomponentFactory extends FragmentInjectorFactory<telmeto.settings.sensor.SensorGraphsFragment> {
        /**
         * The third argument is ignored, as in most fragment factories here.
         */
        SensorGraphsSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.settings.sensor.SensorGraphsFragment instance) {
            // ScreenInjectors.inject is overloaded. The overload is chosen at compile time from
            // the fragment's static type, so each factory reaches the member list for its own
            // screen.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** AppUpdateRequiredFragment (DatabaseProvider). */
    public static final class AppUpdateRequiredFragmentFactory extends FragmentInjectorFactory<telmeto.error.AppUpdateRequiredFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        AppUpdateRequiredFragmentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.error.AppUpdateRequiredFragment instance) {
            // The module gives the update-required screen access to this activity's injector, view
            // models and the shared providers.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** WallpaperCategoryFragment (WallpaperCategoryFragmentInjectorFactoryProvider). */
    public static final class WallpaperCategoryFragmentInjectorFactory extends FragmentInjectorFactory<telmeto.feed.category.WallpaperCategoryFragment> {
        /**
         * This constructor takes no third argument, unlike most of the other fragment factories.
         */
        WallpaperCategoryFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.feed.category.WallpaperCategoryFragment instance) {
            // The category feed screen is injected through its own ScreenInjectors overload with
            // this activity's module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** WallpaperFavoriteFragment (WallpaperFavoriteFragmentInjectorFactoryProvider). */
    public static final class WallpaperFavoriteFragmentInjectorFactory extends FragmentInjectorFactory<telmeto.feed.favorite.WallpaperFavoriteFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        WallpaperFavoriteFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.feed.favorite.WallpaperFavoriteFragment instance) {
            // Injection goes through the overload for WallpaperFavoriteFragment, not the
            // FavoritesFragment one.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** FavoritesFragment (WallpaperFavoriteArgInjectorFactoryProvider). */
    public static final class WallpaperFavoriteArgInjectorFactory extends FragmentInjectorFactory<app.favorites.FavoritesFragment> {
        /**
         * Serves app.favorites.FavoritesFragment; the class name follows its provider, not the
         * fragment.
         */
        WallpaperFavoriteArgInjectorFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(app.favorites.FavoritesFragment instance) {
            // The overload is chosen by the static type FavoritesFragment.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** MyWallpaperItemsFragment (ObjectFactory2). */
    public static final class MyWallpaperItemsFragmentInjectorFactory extends FragmentInjectorFactory<telmeto.feed.mywallpapers.MyWallpaperItemsFragment> {
        /**
         * The constructor takes no unused argument.
         */
        MyWallpaperItemsFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.feed.mywallpapers.MyWallpaperItemsFragment instance) {
            // The "my wallpapers" feed screen is injected through its own overload with this
            // activity's module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** HomeSingleWallpaperFragment (HomeSingleWallpaperSubcomponentFactoryProvider). */
    public static final class HomeSingleWallpaperSubcomponentFactory extends FragmentInjectorFactory<telmeto.home.HomeSingleWallpaperFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        HomeSingleWallpaperSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.home.HomeSingleWallpaperFragment instance) {
            // The single-wallpaper home screen is injected through its overload with the activity
            // module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SettingsRootFragment (SettingsRootSubcomponentFactoryProvider). */
    public static final class SettingsRootSubcomponentFactory extends FragmentInjectorFactory<telmeto.settings.root.SettingsRootFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        SettingsRootSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.settings.root.SettingsRootFragment instance) {
            // The settings root is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SetLiveWallpaperFragment (SetLiveWallpaperFragmentInjectorFactoryProvider). */
    public static final class SetLiveWallpaperFragmentInjectorFactory extends FragmentInjectorFactory<telmeto.wallpaperui.setlivewallpaper.SetLiveWallpaperFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        SetLiveWallpaperFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.wallpaperui.setlivewallpaper.SetLiveWallpaperFragment instance) {
            // The set-live-wallpaper screen is injected through its overload with the activity
            // module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** RewardAdFragment (RewardAdSubcomponentFactoryProvider). */
    public static final class RewardAdSubcomponentFactory extends FragmentInjectorFactory<telmeto.rewardad.RewardAdFragment> {
        /**
         * The constructor takes no unused argument.
         */
        RewardAdSubcomponentFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.rewardad.RewardAdFragment instance) {
            // The reward ad screen's view models come from this module's factory, whose reward
            // creator builds a new view model each time.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** RewardAdErrorFragment (RewardAdErrorFragmentInjectorFactoryProvider). */
    public static final class RewardAdErrorFragmentInjectorFactory extends FragmentInjectorFactory<telmeto.error.RewardAdErrorFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        RewardAdErrorFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.error.RewardAdErrorFragment instance) {
            // The reward-ad error screen is injected through its overload with the activity
            // module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** AppKillSwitchTriggeredFragment (AppKillSwitchTriggeredFragmentInjectorFactoryProvider). */
    public static final class AppKillSwitchTriggeredFragmentInjectorFactory extends FragmentInjectorFactory<telmeto.error.AppKillSwitchTriggeredFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        AppKillSwitchTriggeredFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.error.AppKillSwitchTriggeredFragment instance) {
            // The kill-switch screen is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** AccessibilityPermissionFragment (AccessibilityPermissionFragmentFactoryProvider). */
    public static final class AccessibilityPermissionFragmentFactory extends FragmentInjectorFactory<telmeto.permission.AccessibilityPermissionFragment> {
        /**
         * The constructor takes no unused argument.
         */
        AccessibilityPermissionFragmentFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.permission.AccessibilityPermissionFragment instance) {
            // The accessibility permission screen uses its overload, while the matching service is
            // injected at the top level.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SystemAlertWindowPermissionFragment (SystemAlertWindowPermissionSubcomponentFactoryProvider). */
    public static final class SystemAlertWindowPermissionSubcomponentFactory extends FragmentInjectorFactory<telmeto.permission.SystemAlertWindowPermissionFragment> {
        /**
         * The constructor takes no unused argument.
         */
        SystemAlertWindowPermissionSubcomponentFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.permission.SystemAlertWindowPermissionFragment instance) {
            // The draw-over-apps permission screen uses its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** LicenseKeyRootFragment (LoggerProvider). */
    public static final class LicenseKeyRootFragmentInjectorFactory extends FragmentInjectorFactory<telmeto.licensekey.LicenseKeyRootFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        LicenseKeyRootFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.licensekey.LicenseKeyRootFragment instance) {
            // The licence key root screen is injected through its overload with the activity
            // module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** UnlicensedFragment (ObjectFactory1). */
    public static final class UnlicensedFragmentInjectorFactory extends FragmentInjectorFactory<telmeto.license.UnlicensedFragment> {
        /**
         * The constructor takes no unused argument.
         */
        UnlicensedFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.license.UnlicensedFragment instance) {
            // The unlicensed screen is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** BuyLicenseUpsellFragment (ObjectFactory10). */
    public static final class BuyLicenseUpsellFragmentInjectorFactory extends FragmentInjectorFactory<telmeto.upsell.BuyLicenseUpsellFragment> {
        /**
         * The constructor takes no unused argument.
         */
        BuyLicenseUpsellFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.upsell.BuyLicenseUpsellFragment instance) {
            // The licence upsell screen is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** LicenseCheckDialogFragment (BillingArgInjectorFactoryProvider). */
    public static final class BillingArgInjectorFactory extends FragmentInjectorFactory<app.licensekey.LicenseCheckDialogFragment> {
        /**
         * Serves LicenseCheckDialogFragment; the name follows its provider.
         */
        BillingArgInjectorFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(app.licensekey.LicenseCheckDialogFragment instance) {
            // The licence check dialog is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** UnlicensedDialogFragment (ActivityFactoryProvider). */
    public static final class ActivityFactory extends FragmentInjectorFactory<unlicensed.UnlicensedDialogFragment> {
        /**
         * Serves UnlicensedDialogFragment; the name follows its provider.
         */
        ActivityFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(unlicensed.UnlicensedDialogFragment instance) {
            // The unlicensed dialog is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** UpgradeFragment (ScheduleFactory). */
    public static final class UpgradeFragmentAltInjectorFactory extends FragmentInjectorFactory<telmeto.upgrade.UpgradeFragment> {
        /**
         * The MainActivity counterpart of UpgradeFragmentInjectorFactory, which serves the same
         * class in SingleFragmentActivity.
         */
        UpgradeFragmentAltInjectorFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.upgrade.UpgradeFragment instance) {
            // Here the upgrade screen gets MainActivity's module instead of the single-fragment
            // activity's injector and view models.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** UpgradePagingFragment (DeviceSessionFactory). */
    public static final class UpgradePagingFragmentAltInjectorFactory extends FragmentInjectorFactory<telmeto.upgrade.UpgradePagingFragment> {
        /**
         * The MainActivity counterpart of UpgradePagingFragmentInjectorFactory.
         */
        UpgradePagingFragmentAltInjectorFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.upgrade.UpgradePagingFragment instance) {
            // Goes through the module-based overload, unlike UpgradeScreenFactory's injectUpgrade.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** UpgradeScrollFragment (PurchaseStoreFactory). */
    public static final class UpgradeScrollFragmentAltInjectorFactory extends FragmentInjectorFactory<telmeto.upgrade.UpgradeScrollFragment> {
        /**
         * The MainActivity counterpart of UpgradeScrollFragmentInjectorFactory.
         */
        UpgradeScrollFragmentAltInjectorFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.upgrade.UpgradeScrollFragment instance) {
            // Goes through the module-based overload, unlike UpgradeScreenFactory's injectUpgrade.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** UpgradeSuccessFragment (UpgradeSuccessFragmentAltInjectorFactoryProvider). */
    public static final class UpgradeSuccessFragmentAltInjectorFactory extends FragmentInjectorFactory<telmeto.upgrade.UpgradeSuccessFragment> {
        /**
         * The MainActivity counterpart of UpgradeSuccessFragmentInjectorFactory; the constructor
         * takes no unused argument.
         */
        UpgradeSuccessFragmentAltInjectorFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.upgrade.UpgradeSuccessFragment instance) {
            // In MainActivity the success screen goes through the module overload, whereas the
            // single-fragment activity path calls injectUpgradeSuccess with the root component
            // only.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** The root feed, the home feed's content (RootFeedFragmentInjectorFactoryProvider). */
    public static final class RootFeedFragmentInjectorFactory extends FragmentInjectorFactory<RootFeedFragment> {
        /**
         * The constructor takes no unused argument; the module supplies the feed members.
         */
        RootFeedFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(RootFeedFragment instance) {
            AppComponent c = appComponent;
            // The shared feed members are set first. The four fields below are the ones only the
            // root feed has.
            module.injectFeedFragment(instance);
            // The field named preferenceStore receives solmeNixState, the same instance
            // MainActivity holds.
            instance.preferenceStore = c.solmeNixStateProvider.get();
            instance.appRestarter = c.appRestarterProvider.get();
            // The root feed and the preview fragment share one upsell snackbar manager.
            instance.upsellSnackbarManager = c.upsellSnackbarManagerProvider.get();
            instance.inAppReviewManager = c.inAppReviewManagerProvider.get();
        }
    }

    /** The onboarding sheet (AcceptTermsDialog), shown over the home feed until the terms are accepted. */
    public static final class AcceptTermsDialogFactory extends FragmentInjectorFactory<AcceptTermsDialog> {
        /**
         * The module is kept but not used by injectMembers.
         */
        AcceptTermsDialogFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(AcceptTermsDialog instance) {
            // No injectBaseFragment call is made, so the dialog gets no child-fragment injector
            // from here.
            AppComponent c = appComponent;
            instance.userPreferences = c.preferenceFlowsProvider.get();
            instance.analyticsManager = c.analyticsLoggerProvider.get();
            instance.stringRepository = c.stringRepositoryProvider.get();
            // The dialog reads the same system theme single as GoogleSignInFragment.
            instance.systemTheme = c.systemThemeProvider.get();
        }
    }

    /** The overview in MainActivity's graph (AppNavigator.overviewDestination): as in the update overview sheet. */
    public static final class OverviewFragmentInjectorFactory extends FragmentInjectorFactory<telmeto.overview.UpdateOverviewFragment> {
        /**
         * The module supplies the dispatching injector that the overview receives.
         */
        OverviewFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.overview.UpdateOverviewFragment instance) {
            // Child fragments of the overview resolve through MainActivity's full map, not the
            // bottom-sheet map.
            ScreenInjectors.injectUpdateOverview(appComponent, module.dispatchingAndroidInjector(), instance);
        }
    }

    /** The full-screen preview (WallpaperPreviewFragmentInjectorFactoryProvider). */
    public static final class WallpaperPreviewFragmentInjectorFactory extends FragmentInjectorFactory<WallpaperPreviewFragment> {
        /**
         * The constructor takes no unused argument.
         */
        WallpaperPreviewFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(WallpaperPreviewFragment instance) {
            AppComponent c = appComponent;
            // The preview's child fragments resolve through MainActivity's map.
            module.injectBaseFragment(instance);
            // The preview gets its own view-model factory, whose creators include
            // WallpaperPreviewViewModel.
            instance.viewModelFactory = module.viewModelFactory();
            instance.navigationActions = c.appCommandsProvider.get();
            instance.navigationController = c.navigatorProvider.get();
            instance.themeDescriptorProvider = ThemeModule.bindThemeDescriptorProvider(c.themeProvider.get());
            instance.fullScreenImageBucket = c.fullScreenImageBucketProvider.get();
            // Insets are built from the fragment's activity here, not from module.insetProvider().
            // requireActivity throws if the fragment is detached.
            instance.insetProvider = new WindowRectProvider(new WindowDimens(instance.requireActivity()));
            instance.toastDisplayController = c.screens.toastPresenterProvider.get();
            instance.inAppReviewManager = c.inAppReviewManagerProvider.get();
            instance.instantAppManager = c.instantAppManagerProvider.get();
            instance.upsellSnackbarManager = c.upsellSnackbarManagerProvider.get();
            // A new FirebaseService-backed sink is made for each preview fragment.
            instance.previewThumbnailConfig = new AnalyticsSink(new FirebaseService(c.application));
            instance.resourceRepository = c.resourceProvider.get();
        }
    }

    /** SettingsAccountFragment (PreferencesProvider). */
    public static final class SettingsAccountSubcomponentFactory extends FragmentInjectorFactory<telmeto.settings.account.SettingsAccountFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        SettingsAccountSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.settings.account.SettingsAccountFragment instance) {
            // The account settings screen is injected through its overload with the activity
            // module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SettingsDarkWallpapersFragment (SessionStoreProvider). */
    public static final class SettingsDarkWallpapersSubcomponentFactory extends FragmentInjectorFactory<telmeto.settings.darkwallpapers.SettingsDarkWallpapersFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        SettingsDarkWallpapersSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.settings.darkwallpapers.SettingsDarkWallpapersFragment instance) {
            // The dark-wallpaper settings screen is injected through its overload with the
            // activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SettingsDebugFragment (ObjectFactory8). */
    public static final class SettingsDebugSubcomponentFactory extends FragmentInjectorFactory<telmeto.settings.debug.SettingsDebugFragment> {
        /**
         * The constructor takes no unused argument.
         */
        SettingsDebugSubcomponentFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.settings.debug.SettingsDebugFragment instance) {
            // The debug settings screen is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SettingsFlickEffectsFragment (ObjectFactory6). */
    public static final class SettingsFlickEffectsSubcomponentFactory extends FragmentInjectorFactory<telmeto.settings.flickeffects.SettingsFlickEffectsFragment> {
        /**
         * The constructor takes no unused argument.
         */
        SettingsFlickEffectsSubcomponentFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.settings.flickeffects.SettingsFlickEffectsFragment instance) {
            // The flick-effects settings screen is injected through its overload with the activity
            // module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SettingsFlickEffectsUnsupportedFragment (ObjectFactory9). */
    public static final class SettingsFlickEffectsUnsupportedSubcomponentFactory extends FragmentInjectorFactory<telmeto.settings.flickeffects.SettingsFlickEffectsUnsupportedFragment> {
        /**
         * The constructor takes no unused argument.
         */
        SettingsFlickEffectsUnsupportedSubcomponentFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.settings.flickeffects.SettingsFlickEffectsUnsupportedFragment instance) {
            // The unsupported-effects screen has its own class and overload, separate from the
            // flick-effects screen.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SettingsHelpFragment (SettingsHelpSubcomponentFactoryProvider). */
    public static final class SettingsHelpSubcomponentFactory extends FragmentInjectorFactory<telmeto.settings.help.SettingsHelpFragment> {
        /**
         * The constructor takes no unused argument.
         */
        SettingsHelpSubcomponentFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.settings.help.SettingsHelpFragment instance) {
            // The help screen is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SettingsScheduledChangeFragment (CacheStoreProvider). */
    public static final class SettingsScheduledChangeSubcomponentFactory extends FragmentInjectorFactory<telmeto.settings.scheduledchange.SettingsScheduledChangeFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        SettingsScheduledChangeSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.settings.scheduledchange.SettingsScheduledChangeFragment instance) {
            // The scheduled-change settings screen is injected through its overload with the
            // activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SettingsThemeFragment (SettingsThemeSubcomponentFactoryProvider). */
    public static final class SettingsThemeSubcomponentFactory extends FragmentInjectorFactory<telmeto.settings.theme.SettingsThemeFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        SettingsThemeSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.settings.theme.SettingsThemeFragment instance) {
            // The theme settings screen is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SolmeNixErrorFragment (BillingStoreFactory). */
    public static final class SolmeNixErrorSubcomponentFactory extends FragmentInjectorFactory<telmeto.feature.SolmeNixErrorFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        SolmeNixErrorSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.feature.SolmeNixErrorFragment instance) {
            // SolmeNixErrorFragment is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SolmeNixOverviewFragment (DeviceStoreFactory). */
    public static final class ParamSubcomponentFactory extends FragmentInjectorFactory<telmeto.feature.SolmeNixOverviewFragment> {
        /**
         * Serves SolmeNixOverviewFragment; the name follows its provider, not the screen.
         */
        ParamSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.feature.SolmeNixOverviewFragment instance) {
            // SolmeNixOverviewFragment is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SolmeNixItemFragment (UserProfileFactory). */
    public static final class ArgInjectorFactory extends FragmentInjectorFactory<solmenix.SolmeNixItemFragment> {
        /**
         * Serves solmenix.SolmeNixItemFragment; the name follows its provider.
         */
        ArgInjectorFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(solmenix.SolmeNixItemFragment instance) {
            // SolmeNixItemFragment is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** NetworkErrorFragment (NetworkErrorFragmentInjectorFactoryProvider). */
    public static final class NetworkErrorFragmentInjectorFactory extends FragmentInjectorFactory<telmeto.error.NetworkErrorFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        NetworkErrorFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.error.NetworkErrorFragment instance) {
            // The network error screen is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** InstallCompanionAppFragment (ObjectFactory4). */
    public static final class InstallCompanionAppFragmentInjectorFactory extends FragmentInjectorFactory<telmeto.licensekey.InstallCompanionAppFragment> {
        /**
         * The constructor takes no unused argument.
         */
        InstallCompanionAppFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.licensekey.InstallCompanionAppFragment instance) {
            // The install-companion screen is injected through its overload with the activity
            // module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** UpgradeToCompanionAppFragment (ObjectFactory7). */
    public static final class UpgradeToCompanionAppFragmentInjectorFactory extends FragmentInjectorFactory<telmeto.licensekey.UpgradeToCompanionAppFragment> {
        /**
         * The constructor takes no unused argument.
         */
        UpgradeToCompanionAppFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.licensekey.UpgradeToCompanionAppFragment instance) {
            // The upgrade-to-companion screen is injected through its overload with the activity
            // module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** PendingPurchaseFailedFragment (PendingPurchaseFailedSubcomponentFactoryProvider). */
    public static final class PendingPurchaseFailedSubcomponentFactory extends FragmentInjectorFactory<telmeto.purchasepending.PendingPurchaseFailedFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        PendingPurchaseFailedSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.purchasepending.PendingPurchaseFailedFragment instance) {
            // The failed-purchase screen is injected through its overload with the activity
            // module, even though pending purchases are bound to a no-op manager.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** AddCreditsFragment (AddCreditsFragmentFactoryProvider). */
    public static final class AddCreditsFragmentFactory extends FragmentInjectorFactory<telmeto.credits.AddCreditsFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        AddCreditsFragmentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.credits.AddCreditsFragment instance) {
            // The add-credits screen is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** HomePagingFragment (HomePagingSubcomponentFactoryProvider). */
    public static final class HomePagingSubcomponentFactory extends FragmentInjectorFactory<telmeto.home.HomePagingFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        HomePagingSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.home.HomePagingFragment instance) {
            // The paging home screen is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SettingsGesturesFragment (SettingsGesturesSubcomponentFactoryProvider). */
    public static final class SettingsGesturesSubcomponentFactory extends FragmentInjectorFactory<telmeto.settings.gestures.SettingsGesturesFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        SettingsGesturesSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.settings.gestures.SettingsGesturesFragment instance) {
            // The gestures settings screen is injected through its overload with the activity
            // module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SettingsBasicAldaLioFragment (ConfigStoreProvider). */
    public static final class SettingsBasicAldaLioSubcomponentFactory extends FragmentInjectorFactory<telmeto.settings.basicgestures.SettingsBasicAldaLioFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        SettingsBasicAldaLioSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.settings.basicgestures.SettingsBasicAldaLioFragment instance) {
            // SettingsBasicAldaLioFragment is injected through its overload with the activity
            // module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** TriggerPickerFragment (AnalyticsProvider). */
    public static final class TriggerPickerSubcomponentFactory extends FragmentInjectorFactory<telmeto.triggerpicker.ui.TriggerPickerFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        TriggerPickerSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.triggerpicker.ui.TriggerPickerFragment instance) {
            // The trigger picker is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** LicensedKeyAppFragment (NetworkClientProvider). */
    public static final class LicensedKeyAppFragmentInjectorFactory extends FragmentInjectorFactory<telmeto.licensekey.LicensedKeyAppFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        LicensedKeyAppFragmentInjectorFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.licensekey.LicensedKeyAppFragment instance) {
            // The licensed-key app screen is injected through its overload with the activity
            // module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** PurchasePendingFragment (PurchasePendingSubcomponentFactoryProvider). */
    public static final class PurchasePendingSubcomponentFactory extends FragmentInjectorFactory<telmeto.purchasepending.PurchasePendingFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        PurchasePendingSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.purchasepending.PurchasePendingFragment instance) {
            // The purchase-pending screen is injected through its overload with the activity
            // module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** SolmeNixFragment (DownloadStoreFactory). */
    public static final class SolmeNixSubcomponentFactory extends FragmentInjectorFactory<telmeto.feature.SolmeNixFragment> {
        /**
         * The third argument is ignored; the module is kept for ScreenInjectors.
         */
        SolmeNixSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(telmeto.feature.SolmeNixFragment instance) {
            // SolmeNixFragment is injected through its overload with the activity module.
            ScreenInjectors.inject(module, instance);
        }
    }

    /** RendererFragment, MainActivity's background renderer (ComponentProvider). */
    public static final class RendererFragmentFactory extends MembersInjectorFactory<RendererFragment> {
        /**
         * This factory extends MembersInjectorFactory, not FragmentInjectorFactory, so it has no
         * activity module. That is why it can sit in the top-level map.
         */
        RendererFragmentFactory(AppComponent appComponent, Object unused) {
            super(appComponent);
        }

        @Override
        void injectMembers(RendererFragment instance) {
            AppComponent c = appComponent;
            // The renderer's child injector uses only the top-level map, so none of MainActivity's
            // fragment entries resolve beneath it.
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                    c.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()));
            instance.uiPreferences = c.uiPreferencesProvider.get();
            // The field named renderFactory receives the one scene scheduler single.
            instance.renderFactory = c.sceneRefreshSchedulerProvider.get();
            instance.currentWallpaperManager = c.currentWallpaperManagerProvider.get();
            Map<Class<?>, Provider<? extends ViewModel>> creators = new java.util.HashMap<>();
            // The renderer's view-model factory knows only RendererViewModel, built with no
            // dependencies.
            creators.put(RendererViewModel.class, RendererViewModel::new);
            instance.viewModelFactory = new ViewModelProviderFactory(creators);
            instance.appSettings = c.appSettingsProvider.get();
            instance.userPreferences = c.preferenceFlowsProvider.get();
            instance.appState = c.appStateProvider.get();
            instance.appConfig = c.appConfigProvider.get();
            instance.timeRepository = c.timestampProvider.get();
            // A new playlist is made per fragment, backed by the shared current-wallpaper manager.
            instance.playlistManager = new CurrentWallpaperPlaylist(c.currentWallpaperManagerProvider.get());
            instance.networkState = c.networkStateProvider.get();
            // The gesture triggers come from screens and are shared with the wallpaper service.
            instance.gestureTriggers = c.screens.gestureTriggersProvider.get();
        }
    }

    /** The live wallpaper service (WallpaperServiceFactoryProvider), in the :livewallpaper process. */
    public static final class WallpaperServiceFactory extends MembersInjectorFactory<WallpaperService> {
        /**
         * The second argument is ignored; only the root component is kept.
         */
        WallpaperServiceFactory(AppComponent appComponent, Object unused) {
            super(appComponent);
        }

        @Override
        void injectMembers(WallpaperService instance) {
            // Sets what the live wallpaper service needs: lock state, clock, renderer source,
            // current wallpaper, offsets, the direct-boot cache and gestures.
            AppComponent c = appComponent;
            instance.keyguardState = new KeyguardState(c.application);
            instance.systemClock = new Clock();
            // Every call builds a new renderer and SceneConfig from the one scheduler. The cast
            // holds because sceneRefreshSchedulerProvider always builds a
            // DefaultSceneRefreshScheduler.
            instance.rendererProvider = () -> ((DefaultSceneRefreshScheduler) c.sceneRefreshSchedulerProvider.get())
                    .createWallpaperRenderer(c.fullScreenImageBucketProvider.get(),
                            new SceneConfig(c.application, c.preferenceFlowsProvider.get()));
            instance.currentWallpaperManager = c.currentWallpaperManagerProvider.get();
            // The service and the scene scheduler share the one OffsetProvider.
            instance.offsetProvider = c.offsetProvider.get();
            // Getting this builds the direct-boot cache manager together with the image repository
            // and the full-screen bucket.
            instance.directBootCacheManager = c.directBootCacheManagerProvider.get();
            instance.gestureTriggers = c.screens.gestureTriggersProvider.get();
        }
    }

    /** BootFragment (TelemetryProvider): nothing beyond the fragment's own injector. */
    public static final class BootSubcomponentFactory extends FragmentInjectorFactory<BootFragment> {
        /**
         * The third argument is ignored; the module supplies the child injector.
         */
        BootSubcomponentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(BootFragment instance) {
            // Only the child-fragment injector is set.
            module.injectBaseFragment(instance);
        }
    }

    /** HomeFeedFragment (HomeFeedFragmentFactoryProvider). */
    public static final class HomeFeedFragmentFactory extends FragmentInjectorFactory<HomeFeedFragment> {
        /**
         * The third argument is ignored; the module supplies the base members.
         */
        HomeFeedFragmentFactory(AppComponent appComponent, ModuleComponent module, Object unused) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(HomeFeedFragment instance) {
            // Sets the BaseActionFragment members first. The three fields below are the home
            // feed's own.
            module.injectBaseActionFragment(instance);
            instance.userPreferences = appComponent.preferenceFlowsProvider.get();
            instance.instantAppManager = appComponent.instantAppManagerProvider.get();
            // This is the descriptor built from the widget flag's value at its first get().
            instance.navigationDescriptor = appComponent.navigationDescriptorProvider.get();
        }
    }

    /** GoogleSignInFragment, the sign-in sheet MainActivity shows (DialogSubcomponentFactoryProvider). */
    public static final class DialogSubcomponentFactory extends FragmentInjectorFactory<GoogleSignInFragment> {
        /**
         * The constructor takes no unused argument.
         */
        DialogSubcomponentFactory(AppComponent appComponent, ModuleComponent module) {
            super(appComponent, module);
        }

        @Override
        void injectMembers(GoogleSignInFragment instance) {
            AppComponent c = appComponent;
            // The sign-in sheet gets a child injector over MainActivity's map.
            module.injectBaseFragment(instance);
            instance.viewModelFactory = module.viewModelFactory();
            // The shared sign-in client, which requests the email address.
            instance.googleSignInClient = c.googleSignInClientProvider.get();
            instance.themeDescriptorProvider = ThemeModule.bindThemeDescriptorProvider(c.themeProvider.get());
            instance.systemTheme = c.systemThemeProvider.get();
        }
    }

    /** The POKE_MAIN receiver of the main process (MainProcessReceiverFactoryProvider). */
    public static final class MainProcessReceiverFactory extends MembersInjectorFactory<ProcessBroadcastReceiverMainProcess> {
        /**
         * The constructor takes only the root component.
         */
        MainProcessReceiverFactory(AppComponent appComponent) {
            super(appComponent);
        }

        @Override
        void injectMembers(ProcessBroadcastReceiverMainProcess instance) {
            // The process info lets the receiver know which process it runs in.
            AppComponent c = appComponent;
            instance.process = c.processInfoProvider.get();
            // A new trigger group per receiver, over the shared bridge and coroutine context. The
            // Firestore repository is only built if the group uses its lazy.
            instance.receiver = new WallpaperTriggerGroup(c.bridgeManagerProvider.get(), c.coroutineContextProvider.get(),
                    DoubleCheck.lazy(c.currentWallpaperFirestoreProvider));
        }
    }

    /** The POKE_LIVE_WALLPAPER receiver of the :livewallpaper process. */
    public static final class AltProcessReceiverFactory extends MembersInjectorFactory<ProcessBroadcastReceiverAltProcess> {
        /**
         * The constructor takes only the root component.
         */
        AltProcessReceiverFactory(AppComponent appComponent) {
            super(appComponent);
        }

        @Override
        void injectMembers(ProcessBroadcastReceiverAltProcess instance) {
            instance.process = appComponent.processInfoProvider.get();
            // Unlike the main-process receiver, this one gets only a ProcessTriggerGroup over the
            // bridge, with no Firestore or coroutine context.
            instance.receiver = new ProcessTriggerGroup(appComponent.bridgeManagerProvider.get());
        }
    }

    /** The backup agent of the manifest: the user_prefs values it backs up and restores. */
    public static final class PreferenceBackupAgentFactory extends MembersInjectorFactory<telmeto.ui.PreferenceBackupAgent> {
        /**
         * The constructor takes only the root component.
         */
        PreferenceBackupAgentFactory(AppComponent appComponent) {
            super(appComponent);
        }

        @Override
        void injectMembers(telmeto.ui.PreferenceBackupAgent instance) {
            // The backup helper works on the defaults, the user_prefs store and the combined
            // flows.
            AppComponent c = appComponent;
            instance.userPreferences = c.preferenceFlowsProvider.get();
            // Both this field and the helper's first argument come from the same single.
            instance.preferenceDefaults = c.preferenceDefaultsProvider.get();
            instance.userPrefsBackupHelper = new preferences.UserPrefsBackupHelper(c.preferenceDefaultsProvider.get(),
                    c.uiPreferencesProvider.get(), c.preferenceFlowsProvider.get());
        }
    }

    /** Next / previous design broadcasts of the gesture actions (CacheFactory), in the :livewallpaper process. */
    public static final class NextDesignReceiverFactory extends MembersInjectorFactory<NextDesignReceiver> {
        /**
         * The second argument is ignored; only the root component is kept.
         */
        NextDesignReceiverFactory(AppComponent appComponent, Object unused) {
            super(appComponent);
        }

        @Override
        void injectMembers(NextDesignReceiver instance) {
            // The cast holds because currentWallpaperManagerProvider always builds a
            // CurrentWallpaperManager2.
            instance.currentWallpaperManager = (CurrentWallpaperManager2) appComponent.currentWallpaperManagerProvider.get();
            instance.userPreferences = appComponent.preferenceFlowsProvider.get();
        }
    }

    /** Next / previous remix broadcasts of the gesture actions (RemixReceiverFactoryProvider), in the :livewallpaper process. */
    public static final class NextRemixReceiverFactory extends MembersInjectorFactory<NextRemixReceiver> {
        /**
         * The second argument is ignored; only the root component is kept.
         */
        NextRemixReceiverFactory(AppComponent appComponent, Object unused) {
            super(appComponent);
        }

        @Override
        void injectMembers(NextRemixReceiver instance) {
            // The cast holds for the same reason as in NextDesignReceiverFactory.
            instance.currentWallpaperManager = (CurrentWallpaperManager2) appComponent.currentWallpaperManagerProvider.get();
            instance.userPreferences = appComponent.preferenceFlowsProvider.get();
        }
    }

    /** Top-level service injector factory (ProcessStarterServiceFactoryProvider). */
    public static final class ProcessStarterServiceFactory implements AndroidInjector.Factory<ProcessStarterHelperService> {
        /**
         * Only the root component is kept; the second argument is ignored.
         */
        private final AppComponent appComponent;

        ProcessStarterServiceFactory(AppComponent appComponent, Object unused) {
            this.appComponent = appComponent;
        }

        @Override
        public AndroidInjector<ProcessStarterHelperService> create(ProcessStarterHelperService arg0) {
            // A null service throws a NullPointerException here.
            Preconditions.checkNotNull(arg0);
            // A new subcomponent is made for each service instance, and the service passed in is
            // not stored.
            return new ProcessStarterHelperServiceComponent(appComponent, arg0);
        }
    }

    /** ProcessStarterHelperService has no injected members; the subcomponent only completes the injection. */
    public static final class ProcessStarterHelperServiceComponent implements AndroidInjector<ProcessStarterHelperService> {
        /**
         * The root component; nothing else is injected through it.
         */
        public final AppComponent appComponent;

        /**
         * A reference to this subcomponent, the same pattern as AppComponent.self.
         */
        public final ProcessStarterHelperServiceComponent self = this;

        /**
         * The service argument is dropped and only the root component is stored.
         */
        ProcessStarterHelperServiceComponent(AppComponent appComponent, ProcessStarterHelperService arg0) {
            this.appComponent = appComponent;
        }

        /**
         * The body is empty: the lookup only has to find a factory for this class, so injection
         * completes without setting any fields.
         */
        @Override
        public void inject(ProcessStarterHelperService arg0) {
        }
    }
}
