/*
 * Builds AppServices instances from 25 javax.inject.Provider dependencies held in final fields.
 * The constructor only stores the providers. get() wraps each provider with
 * dagger.internal.DoubleCheck.lazy and passes the 25 wrappers, in constructor order, to a new
 * AppServices. No provider's own get() runs during either step, so creating the factory or calling
 * get() builds none of the underlying services. Each service is built the first time code reads
 * its wrapper through AppServices.
 */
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
import javax.inject.Provider;
import playlist.PlaylistItemsFilter;
import playlist.PlaylistItemsResolverFactory;
import preferences.NoOpPreferenceMigration;
import preferences.PreferenceDefaults;
import purchase.PendingPurchaseManager;
import upgrade.NoOpLauncher;
import upsell.UpsellSnackbarManager;

/**
 * Implements the raw Provider type, so get() is typed Object and callers must cast the result to
 * AppServices. The class holds only final fields, so the same factory can serve any number of
 * get() calls, each reading the same providers.
 */
public final class AppServicesFactory implements Provider {
    /**
     * Each provider field pairs with the AppServices field of the same base name, for example
     * wallpaperRepositoryProvider with wallpaperRepository. get() reads all 25 on every call but
     * never calls any of their get() methods itself.
     */
    public final Provider<WallpaperRepositoryDefault> wallpaperRepositoryProvider;
    public final Provider<PreferenceDefaults> preferenceDefaultsProvider;
    public final Provider<NoOpPreferenceMigration> sharedPreferencesUpgraderProvider;
    public final Provider<RemoteConfigUpgraderImpl> appVersionUpgraderProvider;
    public final Provider<LoadingConfig> loadingConfigProvider;
    public final Provider<AppModule> packageInstallerProvider;
    public final Provider<PlaylistItemsResolverFactory> playlistItemsResolverFactoryProvider;
    public final Provider<PlaylistItemsFilter> playlistItemsFilterProvider;
    public final Provider<BillingManager> billingManagerProvider;
    public final Provider<PendingPurchaseManager> pendingPurchaseManagerProvider;
    public final Provider<EmptyAdProvider> inlineAdManagerProvider;
    public final Provider<InlineAdSource> inlineAdInitDescriptorsProvider;
    /**
     * This provider's value must also implement ads.AdItemFactory, because
     * AppServices.InlineAdItemProvider casts it to that type. That provider also throws if the
     * value is null.
     */
    public final Provider<InlineAdItemFactory> inlineAdItemFactoryProvider;
    /**
     * This provider's value must also implement ads.AdConfigSource, because
     * AppServices.InlineAdConfigProvider casts it to that type and rejects null.
     */
    public final Provider<AdConfigFactory> inlineAdConfigFactoryProvider;
    public final Provider<FeedItemAdapterManager> feedItemAdapterManagerProvider;
    public final Provider<ListItemDiffCallback> feedItemDiffCallbackProvider;
    public final Provider<DefaultFeedGrouper> rootFeedItemGrouperProvider;
    public final Provider<UpsellSnackbarManager> upsellSnackbarManagerProvider;
    public final Provider<NoOpLauncher> upgradeUiBridgeProvider;
    public final Provider<NoOpSolmeNix> solmeNixManagerProvider;
    public final Provider<DefaultSolmeNixState> solmeNixStateProvider;
    public final Provider<TaldaRexState> taldaRexInfoRepositoryProvider;
    public final Provider<LicenseCacheBackup> licenseCacheBackupProvider;
    /**
     * A null value from this provider is not rejected anywhere on this path:
     * AppServices.ShopRepositoryProvider returns it as is. audioPlayerManagerProvider below
     * behaves the same way.
     */
    public final Provider<EmptyFeedSource> shopRepositoryProvider;
    public final Provider<AudioPlayerManager> audioPlayerManagerProvider;

    /**
     * Runs once per request for an AppServices and returns a new instance each time. Each call
     * allocates 25 DoubleCheck wrappers and one AppServices, and invokes no dependency provider.
     */
    @Override
    public Object get() {
        // Each provider goes through dagger.internal.DoubleCheck.lazy again on every call, so every AppServices gets the
        // results of its own calls.
        dagger.Lazy wallpaperRepository = dagger.internal.DoubleCheck.lazy(this.wallpaperRepositoryProvider);
        // A DoubleCheck wrapper calls its provider's get() on the wrapper's first get() and
        // returns that same value on every later get().
        dagger.Lazy preferenceDefaults = dagger.internal.DoubleCheck.lazy(this.preferenceDefaultsProvider);
        dagger.Lazy sharedPreferencesUpgrader = dagger.internal.DoubleCheck.lazy(this.sharedPreferencesUpgraderProvider);
        dagger.Lazy appVersionUpgrader = dagger.internal.DoubleCheck.lazy(this.appVersionUpgraderProvider);
        dagger.Lazy loadingConfig = dagger.internal.DoubleCheck.lazy(this.loadingConfigProvider);
        dagger.Lazy packageInstaller = dagger.internal.DoubleCheck.lazy(this.packageInstallerProvider);
        dagger.Lazy playlistItemsResolverFactory = dagger.internal.DoubleCheck.lazy(this.playlistItemsResolverFactoryProvider);
        dagger.Lazy playlistItemsFilter = dagger.internal.DoubleCheck.lazy(this.playlistItemsFilterProvider);
        dagger.Lazy billingManager = dagger.internal.DoubleCheck.lazy(this.billingManagerProvider);
        dagger.Lazy pendingPurchaseManager = dagger.internal.DoubleCheck.lazy(this.pendingPurchaseManagerProvider);
        dagger.Lazy inlineAdManager = dagger.internal.DoubleCheck.lazy(this.inlineAdManagerProvider);
        dagger.Lazy inlineAdInitDescriptors = dagger.internal.DoubleCheck.lazy(this.inlineAdInitDescriptorsProvider);
        // These two wrappers are the ones AppServices' inner providers read. The first getValue()
        // of inlineAdItemLazy calls this wrapper, which calls inlineAdItemFactoryProvider.get()
        // once. Later reads through either path return that same value.
        dagger.Lazy inlineAdItemFactory = dagger.internal.DoubleCheck.lazy(this.inlineAdItemFactoryProvider);
        dagger.Lazy inlineAdConfigFactory = dagger.internal.DoubleCheck.lazy(this.inlineAdConfigFactoryProvider);
        dagger.Lazy feedItemAdapterManager = dagger.internal.DoubleCheck.lazy(this.feedItemAdapterManagerProvider);
        dagger.Lazy feedItemDiffCallback = dagger.internal.DoubleCheck.lazy(this.feedItemDiffCallbackProvider);
        dagger.Lazy rootFeedItemGrouper = dagger.internal.DoubleCheck.lazy(this.rootFeedItemGrouperProvider);
        dagger.Lazy upsellSnackbarManager = dagger.internal.DoubleCheck.lazy(this.upsellSnackbarManagerProvider);
        dagger.Lazy upgradeUiBridge = dagger.internal.DoubleCheck.lazy(this.upgradeUiBridgeProvider);
        dagger.Lazy solmeNixManager = dagger.internal.DoubleCheck.lazy(this.solmeNixManagerProvider);
        dagger.Lazy solmeNixState = dagger.internal.DoubleCheck.lazy(this.solmeNixStateProvider);
        dagger.Lazy taldaRexInfoRepository = dagger.internal.DoubleCheck.lazy(this.taldaRexInfoRepositoryProvider);
        dagger.Lazy licenseCacheBackup = dagger.internal.DoubleCheck.lazy(this.licenseCacheBackupProvider);
        // Read by AppServices.ShopRepositoryProvider and AudioPlayerProvider, so the first
        // getValue() of shopRepositoryLazy or audioPlayerLazy is what invokes these providers.
        dagger.Lazy shopRepository = dagger.internal.DoubleCheck.lazy(this.shopRepositoryProvider);
        dagger.Lazy audioPlayerManager = dagger.internal.DoubleCheck.lazy(this.audioPlayerManagerProvider);
        // Argument order is positional and must match the AppServices constructor. The locals are
        // raw dagger.Lazy, so the compiler does not check element types. Swapping two arguments
        // compiles and fails only at a later cast.
        return new AppServices(wallpaperRepository, preferenceDefaults, sharedPreferencesUpgrader, appVersionUpgrader, loadingConfig, packageInstaller, playlistItemsResolverFactory, playlistItemsFilter, billingManager, pendingPurchaseManager, inlineAdManager, inlineAdInitDescriptors, inlineAdItemFactory, inlineAdConfigFactory, feedItemAdapterManager, feedItemDiffCallback, rootFeedItemGrouper, upsellSnackbarManager, upgradeUiBridge, solmeNixManager, solmeNixState, taldaRexInfoRepository, licenseCacheBackup, shopRepository, audioPlayerManager);
    }

    /**
     * Stores each provider in the field of the same name. Nothing is validated or invoked here, so
     * constructing the factory builds no service, and a null provider is not rejected by this
     * constructor.
     */
    public AppServicesFactory(Provider<WallpaperRepositoryDefault> wallpaperRepositoryProvider, Provider<PreferenceDefaults> preferenceDefaultsProvider, Provider<NoOpPreferenceMigration> sharedPreferencesUpgraderProvider, Provider<RemoteConfigUpgraderImpl> appVersionUpgraderProvider, Provider<LoadingConfig> loadingConfigProvider, Provider<AppModule> packageInstallerProvider, Provider<PlaylistItemsResolverFactory> playlistItemsResolverFactoryProvider, Provider<PlaylistItemsFilter> playlistItemsFilterProvider, Provider<BillingManager> billingManagerProvider, Provider<PendingPurchaseManager> pendingPurchaseManagerProvider, Provider<EmptyAdProvider> inlineAdManagerProvider, Provider<InlineAdSource> inlineAdInitDescriptorsProvider, Provider<InlineAdItemFactory> inlineAdItemFactoryProvider, Provider<AdConfigFactory> inlineAdConfigFactoryProvider, Provider<FeedItemAdapterManager> feedItemAdapterManagerProvider, Provider<ListItemDiffCallback> feedItemDiffCallbackProvider, Provider<DefaultFeedGrouper> rootFeedItemGrouperProvider, Provider<UpsellSnackbarManager> upsellSnackbarManagerProvider, Provider<NoOpLauncher> upgradeUiBridgeProvider, Provider<NoOpSolmeNix> solmeNixManagerProvider, Provider<DefaultSolmeNixState> solmeNixStateProvider, Provider<TaldaRexState> taldaRexInfoRepositoryProvider, Provider<LicenseCacheBackup> licenseCacheBackupProvider, Provider<EmptyFeedSource> shopRepositoryProvider, Provider<AudioPlayerManager> audioPlayerManagerProvider) {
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
