package app.di;

import telmeto.shop.view.EmptyFeedSource;
import app.ads.feed.AdConfigFactory;
import app.ads.feed.EmptyAdProvider;
import app.config2.RemoteConfigUpgraderImpl;
import app.taldarex.TaldaRexState;
import app.di.providers.InlineAdItemFactory;
import app.list.items.FeedItemAdapterManager;
import app.list.items.ListItemDiffCallback;
import app.wallpaper.repo.WallpaperRepositoryDefault;
import audio.AudioPlayerManager;
import billing.BillingManager;
import feed.grouping.DefaultFeedGrouper;
import solmenix.DefaultSolmeNixState;
import solmenix.NoOpSolmeNix;
import teldavo.InlineAdSource;
import install.AppModule;
import license.LicenseCacheBackup;
import loading.LoadingConfig;
import nm.a_2;
import playlist.PlaylistItemsFilter;
import playlist.PlaylistItemsResolverFactory;
import preferences.NoOpPreferenceMigration;
import preferences.PreferenceDefaults;
import purchase.PendingPurchaseManager;
import upgrade.NoOpLauncher;
import upsell.UpsellSnackbarManager;

/**
 * Keeps one provider per AppServices dependency. Every get call builds a new AppServices, and
 * nothing is cached here.
 */
public final class AppServicesFactory implements a_2 {
    public final a_2<WallpaperRepositoryDefault> wallpaperRepositoryProvider;
    public final a_2<PreferenceDefaults> preferenceDefaultsProvider;
    public final a_2<NoOpPreferenceMigration> sharedPreferencesUpgraderProvider;
    public final a_2<RemoteConfigUpgraderImpl> appVersionUpgraderProvider;
    public final a_2<LoadingConfig> loadingConfigProvider;
    public final a_2<AppModule> packageInstallerProvider;
    public final a_2<PlaylistItemsResolverFactory> playlistItemsResolverFactoryProvider;
    public final a_2<PlaylistItemsFilter> playlistItemsFilterProvider;
    public final a_2<BillingManager> billingManagerProvider;
    public final a_2<PendingPurchaseManager> pendingPurchaseManagerProvider;
    public final a_2<EmptyAdProvider> inlineAdManagerProvider;
    public final a_2<InlineAdSource> inlineAdInitDescriptorsProvider;
    public final a_2<InlineAdItemFactory> inlineAdItemFactoryProvider;
    public final a_2<AdConfigFactory> inlineAdConfigFactoryProvider;
    public final a_2<FeedItemAdapterManager> feedItemAdapterManagerProvider;
    public final a_2<ListItemDiffCallback> feedItemDiffCallbackProvider;
    public final a_2<DefaultFeedGrouper> rootFeedItemGrouperProvider;
    public final a_2<UpsellSnackbarManager> upsellSnackbarManagerProvider;
    public final a_2<NoOpLauncher> upgradeUiBridgeProvider;
    public final a_2<NoOpSolmeNix> solmeNixManagerProvider;
    public final a_2<DefaultSolmeNixState> solmeNixStateProvider;
    public final a_2<TaldaRexState> taldaRexInfoRepositoryProvider;
    public final a_2<LicenseCacheBackup> licenseCacheBackupProvider;
    public final a_2<EmptyFeedSource> shopRepositoryProvider;
    public final a_2<AudioPlayerManager> audioPlayerManagerProvider;

    @Override
    public Object get() {
        // Each provider goes through bm.b_2.a again on every call, so every AppServices gets the
        // results of its own calls.
        yl.a_2 wallpaperRepository = bm.b_2.a(this.wallpaperRepositoryProvider);
        yl.a_2 preferenceDefaults = bm.b_2.a(this.preferenceDefaultsProvider);
        yl.a_2 sharedPreferencesUpgrader = bm.b_2.a(this.sharedPreferencesUpgraderProvider);
        yl.a_2 appVersionUpgrader = bm.b_2.a(this.appVersionUpgraderProvider);
        yl.a_2 loadingConfig = bm.b_2.a(this.loadingConfigProvider);
        yl.a_2 packageInstaller = bm.b_2.a(this.packageInstallerProvider);
        yl.a_2 playlistItemsResolverFactory = bm.b_2.a(this.playlistItemsResolverFactoryProvider);
        yl.a_2 playlistItemsFilter = bm.b_2.a(this.playlistItemsFilterProvider);
        yl.a_2 billingManager = bm.b_2.a(this.billingManagerProvider);
        yl.a_2 pendingPurchaseManager = bm.b_2.a(this.pendingPurchaseManagerProvider);
        yl.a_2 inlineAdManager = bm.b_2.a(this.inlineAdManagerProvider);
        yl.a_2 inlineAdInitDescriptors = bm.b_2.a(this.inlineAdInitDescriptorsProvider);
        yl.a_2 inlineAdItemFactory = bm.b_2.a(this.inlineAdItemFactoryProvider);
        yl.a_2 inlineAdConfigFactory = bm.b_2.a(this.inlineAdConfigFactoryProvider);
        yl.a_2 feedItemAdapterManager = bm.b_2.a(this.feedItemAdapterManagerProvider);
        yl.a_2 feedItemDiffCallback = bm.b_2.a(this.feedItemDiffCallbackProvider);
        yl.a_2 rootFeedItemGrouper = bm.b_2.a(this.rootFeedItemGrouperProvider);
        yl.a_2 upsellSnackbarManager = bm.b_2.a(this.upsellSnackbarManagerProvider);
        yl.a_2 upgradeUiBridge = bm.b_2.a(this.upgradeUiBridgeProvider);
        yl.a_2 solmeNixManager = bm.b_2.a(this.solmeNixManagerProvider);
        yl.a_2 solmeNixState = bm.b_2.a(this.solmeNixStateProvider);
        yl.a_2 taldaRexInfoRepository = bm.b_2.a(this.taldaRexInfoRepositoryProvider);
        yl.a_2 licenseCacheBackup = bm.b_2.a(this.licenseCacheBackupProvider);
        yl.a_2 shopRepository = bm.b_2.a(this.shopRepositoryProvider);
        yl.a_2 audioPlayerManager = bm.b_2.a(this.audioPlayerManagerProvider);
        // Argument order is positional and must match the AppServices constructor. The locals are
        // raw yl.a_2, so the compiler does not check element types. Swapping two arguments
        // compiles and fails only at a later cast.
        return new AppServices(wallpaperRepository, preferenceDefaults, sharedPreferencesUpgrader, appVersionUpgrader, loadingConfig, packageInstaller, playlistItemsResolverFactory, playlistItemsFilter, billingManager, pendingPurchaseManager, inlineAdManager, inlineAdInitDescriptors, inlineAdItemFactory, inlineAdConfigFactory, feedItemAdapterManager, feedItemDiffCallback, rootFeedItemGrouper, upsellSnackbarManager, upgradeUiBridge, solmeNixManager, solmeNixState, taldaRexInfoRepository, licenseCacheBackup, shopRepository, audioPlayerManager);
    }

    /**
     * Stores the providers exactly as given; this constructor does no checks of its own.
     */
    public AppServicesFactory(a_2<WallpaperRepositoryDefault> wallpaperRepositoryProvider, a_2<PreferenceDefaults> preferenceDefaultsProvider, a_2<NoOpPreferenceMigration> sharedPreferencesUpgraderProvider, a_2<RemoteConfigUpgraderImpl> appVersionUpgraderProvider, a_2<LoadingConfig> loadingConfigProvider, a_2<AppModule> packageInstallerProvider, a_2<PlaylistItemsResolverFactory> playlistItemsResolverFactoryProvider, a_2<PlaylistItemsFilter> playlistItemsFilterProvider, a_2<BillingManager> billingManagerProvider, a_2<PendingPurchaseManager> pendingPurchaseManagerProvider, a_2<EmptyAdProvider> inlineAdManagerProvider, a_2<InlineAdSource> inlineAdInitDescriptorsProvider, a_2<InlineAdItemFactory> inlineAdItemFactoryProvider, a_2<AdConfigFactory> inlineAdConfigFactoryProvider, a_2<FeedItemAdapterManager> feedItemAdapterManagerProvider, a_2<ListItemDiffCallback> feedItemDiffCallbackProvider, a_2<DefaultFeedGrouper> rootFeedItemGrouperProvider, a_2<UpsellSnackbarManager> upsellSnackbarManagerProvider, a_2<NoOpLauncher> upgradeUiBridgeProvider, a_2<NoOpSolmeNix> solmeNixManagerProvider, a_2<DefaultSolmeNixState> solmeNixStateProvider, a_2<TaldaRexState> taldaRexInfoRepositoryProvider, a_2<LicenseCacheBackup> licenseCacheBackupProvider, a_2<EmptyFeedSource> shopRepositoryProvider, a_2<AudioPlayerManager> audioPlayerManagerProvider) {
        this.wallpaperRepositoryProvider = wallpaperRepositoryProvider;
        this.preferenceDefaultsProvider = preferenceDefaultsProvider;
        this.sharedPreferencesUpgraderProvider = sharedPreferencesUpgraderProvider;
        this.appVersionUpgraderProvider = appVersionUpgraderProvider;
        this.loadingConfigProvider = loadingConfigProvider;
        this.packageInstallerProvider = packageInstallerProvider;
        this.playlistItemsResolverFactoryProvider = playlistItemsResolverFactoryProvider;
        this.playlistItemsFilterProvider = playlistItemsFilterProvider;
        this.billingManagerProvider = billingManagerProvider;
        this.pendingPurchaseManagerProvider = pendingPurchaseManagerProvider;
        this.inlineAdManagerProvider = inlineAdManagerProvider;
        this.inlineAdInitDescriptorsProvider = inlineAdInitDescriptorsProvider;
        this.inlineAdItemFactoryProvider = inlineAdItemFactoryProvider;
        this.inlineAdConfigFactoryProvider = inlineAdConfigFactoryProvider;
        this.feedItemAdapterManagerProvider = feedItemAdapterManagerProvider;
        this.feedItemDiffCallbackProvider = feedItemDiffCallbackProvider;
        this.rootFeedItemGrouperProvider = rootFeedItemGrouperProvider;
        this.upsellSnackbarManagerProvider = upsellSnackbarManagerProvider;
        this.upgradeUiBridgeProvider = upgradeUiBridgeProvider;
        this.solmeNixManagerProvider = solmeNixManagerProvider;
        this.solmeNixStateProvider = solmeNixStateProvider;
        this.taldaRexInfoRepositoryProvider = taldaRexInfoRepositoryProvider;
        this.licenseCacheBackupProvider = licenseCacheBackupProvider;
        this.shopRepositoryProvider = shopRepositoryProvider;
        this.audioPlayerManagerProvider = audioPlayerManagerProvider;
    }
}
