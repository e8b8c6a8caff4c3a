/*
 * Holds the app's service dependencies as 25 dagger.Lazy handles plus seven kotlin.Lazy values
 * that are derived on demand. The constructor null-checks every handle and then stores each one in
 * the public field of the matching name, without calling any handle's get(). Three kotlin.Lazy
 * values use shared stateless Function0 singletons that build fresh default objects. The other
 * four use inner Function0 classes that read this instance's handles when first evaluated. Each
 * kotlin.Lazy computes its value on its first getValue() and returns the cached result afterwards,
 * so each derived object is built once per AppServices rather than once per read.
 */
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
 * Instances are independent of each other: each kotlin.Lazy caches per instance, so two
 * AppServices built from the same handles still create separate LiveCache and
 * InlineAdConfigFactories objects.
 */
public final class AppServices extends ProviderBase {
    /**
     * Handles are listed in constructor order. Within this class, get() is called only on
     * inlineAdItemFactory, inlineAdConfigFactory, shopRepository and audioPlayerManager, each from
     * an inner provider. The rest are only stored for callers that read the public fields.
     */
    public final dagger.Lazy<WallpaperRepositoryDefault> wallpaperRepository;
    public final dagger.Lazy<PreferenceDefaults> preferenceDefaults;
    public final dagger.Lazy<NoOpPreferenceMigration> sharedPreferencesUpgrader;
    public final dagger.Lazy<RemoteConfigUpgraderImpl> appVersionUpgrader;
    public final dagger.Lazy<LoadingConfig> loadingConfig;
    public final dagger.Lazy<AppModule> packageInstaller;
    public final dagger.Lazy<PlaylistItemsResolverFactory> playlistItemsResolverFactory;
    public final dagger.Lazy<PlaylistItemsFilter> playlistItemsFilter;
    public final dagger.Lazy<BillingManager> billingManager;
    public final dagger.Lazy<PendingPurchaseManager> pendingPurchaseManager;
    public final dagger.Lazy<EmptyAdProvider> inlineAdManager;
    public final dagger.Lazy<InlineAdSource> inlineAdInitDescriptors;
    /**
     * Typed InlineAdItemFactory, but InlineAdItemProvider casts the value to ads.AdItemFactory, so
     * the bound object must be both.
     */
    public final dagger.Lazy<InlineAdItemFactory> inlineAdItemFactory;
    /**
     * Typed AdConfigFactory, but InlineAdConfigProvider casts the value to ads.AdConfigSource, so
     * the bound object must be both.
     */
    public final dagger.Lazy<AdConfigFactory> inlineAdConfigFactory;
    public final dagger.Lazy<FeedItemAdapterManager> feedItemAdapterManager;
    public final dagger.Lazy<ListItemDiffCallback> feedItemDiffCallback;
    public final dagger.Lazy<DefaultFeedGrouper> rootFeedItemGrouper;
    public final dagger.Lazy<UpsellSnackbarManager> upsellSnackbarManager;
    public final dagger.Lazy<NoOpLauncher> upgradeUiBridge;
    public final dagger.Lazy<NoOpSolmeNix> solmeNixManager;
    public final dagger.Lazy<DefaultSolmeNixState> solmeNixState;
    public final dagger.Lazy<TaldaRexState> taldaRexInfoRepository;
    public final dagger.Lazy<LicenseCacheBackup> licenseCacheBackup;
    public final dagger.Lazy<EmptyFeedSource> shopRepository;
    public final dagger.Lazy<AudioPlayerManager> audioPlayerManager;
    /**
     * kotlin.LazyKt.lazy with only a Function0 uses synchronized initialization, so concurrent
     * first reads still yield one RoundNotificationIcons for this instance. If invoke() throws,
     * nothing is cached and the next read tries again.
     */
    public final kotlin.Lazy stateLazy = kotlin.LazyKt.lazy(StateFactory.INSTANCE);
    /**
     * Yields ConfigDefaults(0, null, null, 7) from the shared ConfigDefaultsFactory.INSTANCE,
     * built on the first read and reused afterwards.
     */
    public final kotlin.Lazy configLazy = kotlin.LazyKt.lazy(ConfigDefaultsFactory.INSTANCE);
    /**
     * These providers are built per instance because they read this instance's provider fields.
     * The static INSTANCE singletons above capture no state.
     */
    public final kotlin.Lazy inlineAdItemLazy = kotlin.LazyKt.lazy(new InlineAdItemProvider());
    /**
     * The first read calls inlineAdConfigFactory.get() and wraps the result in a new
     * InlineAdConfigFactories. The field is a raw kotlin.Lazy, so readers must cast what
     * getValue() returns.
     */
    public final kotlin.Lazy inlineAdConfigLazy = kotlin.LazyKt.lazy(new InlineAdConfigProvider());
    /**
     * Holds a DefaultSolmeNixConstants from MeterDefaultsFactory.INSTANCE, created on the first
     * read of this instance.
     */
    public final kotlin.Lazy meterDefaultsLazy = kotlin.LazyKt.lazy(MeterDefaultsFactory.INSTANCE);
    /**
     * Unwraps shopRepository on the first read. The cached value is the very object the
     * dagger.Lazy hands out, so this field and the handle expose one instance.
     */
    public final kotlin.Lazy shopRepositoryLazy = kotlin.LazyKt.lazy(new ShopRepositoryProvider());
    /**
     * Like shopRepositoryLazy, but passes through the audioPlayerManager handle's value.
     */
    public final kotlin.Lazy audioPlayerLazy = kotlin.LazyKt.lazy(new AudioPlayerProvider());

    /**
     * Field initializers, including all seven kotlin.Lazy values, run before this body. That order
     * works only because lazy() defers each lambda until the first getValue(), by which time the
     * handles below are assigned. A getValue() on an inner-provider value during field
     * initialization would find a null handle.
     */
    public AppServices(dagger.Lazy<WallpaperRepositoryDefault> wallpaperRepositoryDefault, dagger.Lazy<PreferenceDefaults> preferenceDefaultsProviderDefault, dagger.Lazy<NoOpPreferenceMigration> sharedPreferencesUpgraderNoOp, dagger.Lazy<RemoteConfigUpgraderImpl> appVersionUpgraderDefault, dagger.Lazy<LoadingConfig> loadingConfigDefault, dagger.Lazy<AppModule> packageInstallerNoOp, dagger.Lazy<PlaylistItemsResolverFactory> playlistItemsResolverFactoryDefault, dagger.Lazy<PlaylistItemsFilter> playlistItemsFilterDefault, dagger.Lazy<BillingManager> billingManagerNoOp, dagger.Lazy<PendingPurchaseManager> pendingPurchaseManagerNoOp, dagger.Lazy<EmptyAdProvider> inlineAdManagerNoOp, dagger.Lazy<InlineAdSource> inlineAdInitDescriptorsInternal, dagger.Lazy<InlineAdItemFactory> inlineAdItemFactoryInternal, dagger.Lazy<AdConfigFactory> inlineAdConfigFactoryInternal, dagger.Lazy<FeedItemAdapterManager> feedItemAdapterManagerDefault, dagger.Lazy<ListItemDiffCallback> feedItemDiffCallbackDefault, dagger.Lazy<DefaultFeedGrouper> rootFeedItemGrouperDefault, dagger.Lazy<UpsellSnackbarManager> upsellSnackbarManagerNoOp, dagger.Lazy<NoOpLauncher> upgradeUiBridgeNoOp, dagger.Lazy<NoOpSolmeNix> solmeNixManagerUnlockAll, dagger.Lazy<DefaultSolmeNixState> solmeNixStateNoOp, dagger.Lazy<TaldaRexState> taldaRexInfoRepositoryNoOp, dagger.Lazy<LicenseCacheBackup> licenseCacheBackupNoOp, dagger.Lazy<EmptyFeedSource> shopRepositoryNoOp, dagger.Lazy<AudioPlayerManager> audioPlayerManagerNoOp) {
        // All 25 checks run before any assignment, so a null argument throws with its parameter
        // name and no AppServices is created.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wallpaperRepositoryDefault, "wallpaperRepositoryDefault");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferenceDefaultsProviderDefault, "preferenceDefaultsProviderDefault");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sharedPreferencesUpgraderNoOp, "sharedPreferencesUpgraderNoOp");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appVersionUpgraderDefault, "appVersionUpgraderDefault");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadingConfigDefault, "loadingConfigDefault");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageInstallerNoOp, "packageInstallerNoOp");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playlistItemsResolverFactoryDefault, "playlistItemsResolverFactoryDefault");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playlistItemsFilterDefault, "playlistItemsFilterDefault");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingManagerNoOp, "billingManagerNoOp");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pendingPurchaseManagerNoOp, "pendingPurchaseManagerNoOp");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inlineAdManagerNoOp, "inlineAdManagerNoOp");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inlineAdInitDescriptorsInternal, "inlineAdInitDescriptorsInternal");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inlineAdItemFactoryInternal, "inlineAdItemFactoryInternal");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inlineAdConfigFactoryInternal, "inlineAdConfigFactoryInternal");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedItemAdapterManagerDefault, "feedItemAdapterManagerDefault");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedItemDiffCallbackDefault, "feedItemDiffCallbackDefault");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rootFeedItemGrouperDefault, "rootFeedItemGrouperDefault");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upsellSnackbarManagerNoOp, "upsellSnackbarManagerNoOp");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upgradeUiBridgeNoOp, "upgradeUiBridgeNoOp");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(solmeNixManagerUnlockAll, "solmeNixManagerUnlockAll");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(solmeNixStateNoOp, "solmeNixStateNoOp");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taldaRexInfoRepositoryNoOp, "taldaRexInfoRepositoryNoOp");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(licenseCacheBackupNoOp, "licenseCacheBackupNoOp");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shopRepositoryNoOp, "shopRepositoryNoOp");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioPlayerManagerNoOp, "audioPlayerManagerNoOp");
        // Stored as given, with no copy. The handles stay shared with the caller, which in
        // AppServicesFactory is a fresh set per get().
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

    /**
     * Evaluated by inlineAdItemLazy. The class itself caches nothing, so calling invoke() directly
     * builds another LiveCache each time.
     */
    final class InlineAdItemProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public InlineAdItemProvider() {
            // Arity zero, matching Function0's no-argument invoke().
            super(0);
        }

        @Override
        public final LiveCache invoke() {
            // If nothing has read this handle yet, this call triggers the handle's own first-time
            // build.
            Object obj = AppServices.this.inlineAdItemFactory.get();
            // Throws, using the expression text as its message, if the handle yields null. The
            // lazy value then stays uncomputed and the next read retries.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "inlineAdItemFactoryInternal.get()");
            // Casts from Object: the value must implement ads.AdItemFactory, or a
            // ClassCastException escapes from the first getValue().
            AdItemFactory it = (AdItemFactory) obj;
            // A new LiveCache is created per invoke; only the enclosing kotlin.Lazy makes it one
            // per AppServices.
            return new LiveCache(it);
        }
    }

    /**
     * Same pattern as InlineAdItemProvider, but it serves inlineAdConfigLazy and produces an
     * InlineAdConfigFactories.
     */
    final class InlineAdConfigProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public InlineAdConfigProvider() {
            super(0);
        }

        @Override
        public final InlineAdConfigFactories invoke() {
            Object obj = AppServices.this.inlineAdConfigFactory.get();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "inlineAdConfigFactoryInternal.get()");
            // The value must implement ads.AdConfigSource, or this cast throws ClassCastException.
            AdConfigSource it = (AdConfigSource) obj;
            return new InlineAdConfigFactories(it);
        }
    }

    final class ShopRepositoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public ShopRepositoryProvider() {
            super(0);
        }

        @Override
        public final EmptyFeedSource invoke() {
            // Unlike the two ad providers, this has no null check. A null from the handle passes
            // the cast, is returned, and is cached as the lazy value.
            return (EmptyFeedSource) AppServices.this.shopRepository.get();
        }
    }

    final class AudioPlayerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public AudioPlayerProvider() {
            super(0);
        }

        @Override
        public final AudioPlayerManager invoke() {
            // Passes the handle's value through unchanged, null included, as
            // ShopRepositoryProvider does.
            return (AudioPlayerManager) AppServices.this.audioPlayerManager.get();
        }
    }
}
