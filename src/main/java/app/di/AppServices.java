package app.di;

import telmeto.shop.view.EmptyFeedSource;
import ads.AdConfigSource;
import ads.AdItemFactory;
import ads.LiveCache;
import app.ads.feed.AdConfigFactory;
import app.ads.feed.EmptyAdProvider;
import app.config2.RemoteConfigUpgraderImpl;
import app.taldarex.TaldaRexState;
import app.di.providers.InlineAdConfigFactories;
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
import playlist.PlaylistItemsFilter;
import playlist.PlaylistItemsResolverFactory;
import preferences.NoOpPreferenceMigration;
import preferences.PreferenceDefaults;
import purchase.PendingPurchaseManager;
import upgrade.NoOpLauncher;
import upsell.UpsellSnackbarManager;

/**
 * Holds one provider per service and seven derived holders built during construction. Field order
 * mirrors the constructor and AppServicesFactory.
 */
public final class AppServices extends ProviderBase {
    public final yl.a_2<WallpaperRepositoryDefault> wallpaperRepository;
    public final yl.a_2<PreferenceDefaults> preferenceDefaults;
    public final yl.a_2<NoOpPreferenceMigration> sharedPreferencesUpgrader;
    public final yl.a_2<RemoteConfigUpgraderImpl> appVersionUpgrader;
    public final yl.a_2<LoadingConfig> loadingConfig;
    public final yl.a_2<AppModule> packageInstaller;
    public final yl.a_2<PlaylistItemsResolverFactory> playlistItemsResolverFactory;
    public final yl.a_2<PlaylistItemsFilter> playlistItemsFilter;
    public final yl.a_2<BillingManager> billingManager;
    public final yl.a_2<PendingPurchaseManager> pendingPurchaseManager;
    public final yl.a_2<EmptyAdProvider> inlineAdManager;
    public final yl.a_2<InlineAdSource> inlineAdInitDescriptors;
    public final yl.a_2<InlineAdItemFactory> inlineAdItemFactory;
    public final yl.a_2<AdConfigFactory> inlineAdConfigFactory;
    public final yl.a_2<FeedItemAdapterManager> feedItemAdapterManager;
    public final yl.a_2<ListItemDiffCallback> feedItemDiffCallback;
    public final yl.a_2<DefaultFeedGrouper> rootFeedItemGrouper;
    public final yl.a_2<UpsellSnackbarManager> upsellSnackbarManager;
    public final yl.a_2<NoOpLauncher> upgradeUiBridge;
    public final yl.a_2<NoOpSolmeNix> solmeNixManager;
    public final yl.a_2<DefaultSolmeNixState> solmeNixState;
    public final yl.a_2<TaldaRexState> taldaRexInfoRepository;
    public final yl.a_2<LicenseCacheBackup> licenseCacheBackup;
    public final yl.a_2<EmptyFeedSource> shopRepository;
    public final yl.a_2<AudioPlayerManager> audioPlayerManager;
    /**
     * Field initializers run before the constructor body, so every provider field is still null at
     * this point. The inner providers below read those fields only inside invoke. Reading them
     * while being constructed would get null.
     */
    public final om.e_2 stateLazy = ah.y6_2.C(StateFactory.q);
    public final om.e_2 configLazy = ah.y6_2.C(ConfigDefaultsFactory.q);
    /**
     * These providers are built per instance because they read this instance's provider fields.
     * The static q singletons above capture no state.
     */
    public final om.e_2 inlineAdItemLazy = ah.y6_2.C(new InlineAdItemProvider());
    public final om.e_2 inlineAdConfigLazy = ah.y6_2.C(new InlineAdConfigProvider());
    public final om.e_2 meterDefaultsLazy = ah.y6_2.C(MeterDefaultsFactory.q);
    public final om.e_2 shopRepositoryLazy = ah.y6_2.C(new ShopRepositoryProvider());
    public final om.e_2 audioPlayerLazy = ah.y6_2.C(new AudioPlayerProvider());

    /**
     * Parameters are positional and must match the argument order in AppServicesFactory.get. That
     * caller passes raw provider types, so two swapped arguments still compile. The mistake
     * surfaces only as a ClassCastException at a later cast.
     */
    public AppServices(yl.a_2<WallpaperRepositoryDefault> wallpaperRepositoryDefault, yl.a_2<PreferenceDefaults> preferenceDefaultsProviderDefault, yl.a_2<NoOpPreferenceMigration> sharedPreferencesUpgraderNoOp, yl.a_2<RemoteConfigUpgraderImpl> appVersionUpgraderDefault, yl.a_2<LoadingConfig> loadingConfigDefault, yl.a_2<AppModule> packageInstallerNoOp, yl.a_2<PlaylistItemsResolverFactory> playlistItemsResolverFactoryDefault, yl.a_2<PlaylistItemsFilter> playlistItemsFilterDefault, yl.a_2<BillingManager> billingManagerNoOp, yl.a_2<PendingPurchaseManager> pendingPurchaseManagerNoOp, yl.a_2<EmptyAdProvider> inlineAdManagerNoOp, yl.a_2<InlineAdSource> inlineAdInitDescriptorsInternal, yl.a_2<InlineAdItemFactory> inlineAdItemFactoryInternal, yl.a_2<AdConfigFactory> inlineAdConfigFactoryInternal, yl.a_2<FeedItemAdapterManager> feedItemAdapterManagerDefault, yl.a_2<ListItemDiffCallback> feedItemDiffCallbackDefault, yl.a_2<DefaultFeedGrouper> rootFeedItemGrouperDefault, yl.a_2<UpsellSnackbarManager> upsellSnackbarManagerNoOp, yl.a_2<NoOpLauncher> upgradeUiBridgeNoOp, yl.a_2<NoOpSolmeNix> solmeNixManagerUnlockAll, yl.a_2<DefaultSolmeNixState> solmeNixStateNoOp, yl.a_2<TaldaRexState> taldaRexInfoRepositoryNoOp, yl.a_2<LicenseCacheBackup> licenseCacheBackupNoOp, yl.a_2<EmptyFeedSource> shopRepositoryNoOp, yl.a_2<AudioPlayerManager> audioPlayerManagerNoOp) {
        gi.e_2.i(wallpaperRepositoryDefault, "wallpaperRepositoryDefault");
        gi.e_2.i(preferenceDefaultsProviderDefault, "preferenceDefaultsProviderDefault");
        gi.e_2.i(sharedPreferencesUpgraderNoOp, "sharedPreferencesUpgraderNoOp");
        gi.e_2.i(appVersionUpgraderDefault, "appVersionUpgraderDefault");
        gi.e_2.i(loadingConfigDefault, "loadingConfigDefault");
        gi.e_2.i(packageInstallerNoOp, "packageInstallerNoOp");
        gi.e_2.i(playlistItemsResolverFactoryDefault, "playlistItemsResolverFactoryDefault");
        gi.e_2.i(playlistItemsFilterDefault, "playlistItemsFilterDefault");
        gi.e_2.i(billingManagerNoOp, "billingManagerNoOp");
        gi.e_2.i(pendingPurchaseManagerNoOp, "pendingPurchaseManagerNoOp");
        gi.e_2.i(inlineAdManagerNoOp, "inlineAdManagerNoOp");
        gi.e_2.i(inlineAdInitDescriptorsInternal, "inlineAdInitDescriptorsInternal");
        gi.e_2.i(inlineAdItemFactoryInternal, "inlineAdItemFactoryInternal");
        gi.e_2.i(inlineAdConfigFactoryInternal, "inlineAdConfigFactoryInternal");
        gi.e_2.i(feedItemAdapterManagerDefault, "feedItemAdapterManagerDefault");
        gi.e_2.i(feedItemDiffCallbackDefault, "feedItemDiffCallbackDefault");
        gi.e_2.i(rootFeedItemGrouperDefault, "rootFeedItemGrouperDefault");
        gi.e_2.i(upsellSnackbarManagerNoOp, "upsellSnackbarManagerNoOp");
        gi.e_2.i(upgradeUiBridgeNoOp, "upgradeUiBridgeNoOp");
        gi.e_2.i(solmeNixManagerUnlockAll, "solmeNixManagerUnlockAll");
        gi.e_2.i(solmeNixStateNoOp, "solmeNixStateNoOp");
        gi.e_2.i(taldaRexInfoRepositoryNoOp, "taldaRexInfoRepositoryNoOp");
        gi.e_2.i(licenseCacheBackupNoOp, "licenseCacheBackupNoOp");
        gi.e_2.i(shopRepositoryNoOp, "shopRepositoryNoOp");
        gi.e_2.i(audioPlayerManagerNoOp, "audioPlayerManagerNoOp");
        this.wallpaperRepository = wallpaperRepositoryDefault;
        this.preferenceDefaults = preferenceDefaultsProviderDefault;
        this.sharedPreferencesUpgrader = sharedPreferencesUpgraderNoOp;
        this.appVersionUpgrader = appVersionUpgraderDefault;
        this.loadingConfig = loadingConfigDefault;
        this.packageInstaller = packageInstallerNoOp;
        this.playlistItemsResolverFactory = playlistItemsResolverFactoryDefault;
        this.playlistItemsFilter = playlistItemsFilterDefault;
        this.billingManager = billingManagerNoOp;
        this.pendingPurchaseManager = pendingPurchaseManagerNoOp;
        this.inlineAdManager = inlineAdManagerNoOp;
        this.inlineAdInitDescriptors = inlineAdInitDescriptorsInternal;
        this.inlineAdItemFactory = inlineAdItemFactoryInternal;
        this.inlineAdConfigFactory = inlineAdConfigFactoryInternal;
        this.feedItemAdapterManager = feedItemAdapterManagerDefault;
        this.feedItemDiffCallback = feedItemDiffCallbackDefault;
        this.rootFeedItemGrouper = rootFeedItemGrouperDefault;
        this.upsellSnackbarManager = upsellSnackbarManagerNoOp;
        this.upgradeUiBridge = upgradeUiBridgeNoOp;
        this.solmeNixManager = solmeNixManagerUnlockAll;
        this.solmeNixState = solmeNixStateNoOp;
        this.taldaRexInfoRepository = taldaRexInfoRepositoryNoOp;
        this.licenseCacheBackup = licenseCacheBackupNoOp;
        this.shopRepository = shopRepositoryNoOp;
        this.audioPlayerManager = audioPlayerManagerNoOp;
    }

    final class InlineAdItemProvider extends an.j_2 implements zm.a_2 {
        public InlineAdItemProvider() {
            super(0);
        }

        @Override
        public final LiveCache invoke() {
            // Reads the provider again on every invoke. The cast below throws ClassCastException
            // unless the provided object is an AdItemFactory.
            Object obj = AppServices.this.inlineAdItemFactory.get();
            gi.e_2.h(obj, "inlineAdItemFactoryInternal.get()");
            AdItemFactory it = (AdItemFactory) obj;
            // Each invoke wraps the factory in a new LiveCache.
            return new LiveCache(it);
        }
    }

    final class InlineAdConfigProvider extends an.j_2 implements zm.a_2 {
        public InlineAdConfigProvider() {
            super(0);
        }

        @Override
        public final InlineAdConfigFactories invoke() {
            // Reads the provider again on every invoke. The cast below throws ClassCastException
            // unless the provided object is an AdConfigSource.
            Object obj = AppServices.this.inlineAdConfigFactory.get();
            gi.e_2.h(obj, "inlineAdConfigFactoryInternal.get()");
            AdConfigSource it = (AdConfigSource) obj;
            // Each invoke wraps the source in a new InlineAdConfigFactories.
            return new InlineAdConfigFactories(it);
        }
    }

    final class ShopRepositoryProvider extends an.j_2 implements zm.a_2 {
        public ShopRepositoryProvider() {
            super(0);
        }

        @Override
        public final EmptyFeedSource invoke() {
            // Returns the provider's object directly, with no wrapping.
            return (EmptyFeedSource) AppServices.this.shopRepository.get();
        }
    }

    final class AudioPlayerProvider extends an.j_2 implements zm.a_2 {
        public AudioPlayerProvider() {
            super(0);
        }

        @Override
        public final AudioPlayerManager invoke() {
            // Returns the provider's object directly, with no wrapping.
            return (AudioPlayerManager) AppServices.this.audioPlayerManager.get();
        }
    }
}
