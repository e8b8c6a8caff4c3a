package feed.grouping;

import telmeto.credits2.CreditsRepository;

import telmeto.feed.root.RootFeedViewModel;

import app.ads.eligibility.AdEligibility;

import app.ads.feed.AdProvider;

import app.cutout.CutoutSource;

import app.solmenix.NetworkState;

import app.license.LicenseStatusSource;

import app.list.items.FeedConfig;
import app.list.items.FeedItemFactory;

import app.prefs2.UiPreferences;

import toast.ToastPresenter;

import app.update.UpdateManager;

import app.wallpaper.repo.WallpaperCollectionStore;

import auth.AuthManager;

import current.wallpaper.CurrentWallpaperManager;

import wallpapermanager.WallpaperManager2;

import solmenix.DimSource;
import solmenix.SolmeNixConstants;
import solmenix.SolmeNixManager;
import solmenix.SolmeNixState;

import companion.CompanionAppManager;

import favorites.FavoritesRepository;

import review.InAppReviewManager;
import review.ReviewHelper;

import teldavo.InlineAdSource;

import devices.DeviceModelEntry;

import nm.a_2;

import app.preference.AppState;

import preferences.PreferenceFlows;

import resources.ResourceProvider;

import sensor.rotation.RotationSource;

import permissions.PermissionsProvider;

import time.TimestampProvider;

import app.config.PreferenceSettings;

import strings.StringRepository;

import viewmodels.ErrorSource;

import share.ShareService;

import consent.ConsentRepository;

import telmeto.remoteconfig.ConfigFetcher;

import repository.ClipboardManager;
import repository.FeedCache;
import repository.FeedRepository;
import repository.FeedSource;
import repository.GetAllDesignsWithWallpapersUseCase;
import repository.TimeRepository;

import app.view.util.InsetProvider;

import buckets.ImageBucket;

import playlist.PlaylistItemsFilter;

import image.repository.ImageRepository;

/**
 * Builds a RootFeedViewModel from 48 providers. Each get() call creates a new view model and asks
 * every provider for a value. Dependencies are shared between view models only where a provider
 * returns the same object each time; DefaultFeedGrouperProvider, for example, returns a new
 * grouper on every call.
 */
public final class RootFeedViewModelFactory implements a_2 {

    /**
     * Field names do not follow their types. This one holds FeedItemFactory while
     * feedItemsProvider holds FeedConfig, userProvider holds StringRepository, and tracker holds
     * TimeRepository. Go by the type parameter when wiring or reading a dependency.
     */
    public final a_2<FeedItemFactory> feedConfigProvider;
    public final a_2<FeedRepository> feedRepositoryProvider;
    public final a_2<StringRepository> userProvider;
    public final a_2<ResourceProvider> analyticsProvider;
    public final a_2<WallpaperManager2> adsProvider;
    public final a_2<NetworkState> featureFlagsProvider;
    public final a_2<CurrentWallpaperManager> notificationsProvider;
    /**
     * Supplies the FeedGrouper variant the view model uses for ordering and ad insertion, for
     * example DefaultFeedGrouper or FeedVideoAdsGrouper.
     */
    public final a_2<FeedGrouper> feedGrouperProvider;
    public final a_2<FeedConfig> feedItemsProvider;
    public final a_2<PermissionsProvider> sessionProvider;
    public final a_2<FeedSource> feedSourceProvider;
    public final a_2<FeedCache> feedCacheProvider;
    public final a_2<AdProvider> viewStateProvider;
    public final a_2<ImageRepository> rankingProvider;
    public final a_2<ImageBucket> layoutProvider;
    public final a_2<FavoritesRepository> imageLoaderProvider;
    /**
     * Settings come through the PreferenceSettings interface, so any implementation, such as
     * DevicePreferenceSettings, can be supplied.
     */
    public final a_2<PreferenceSettings> settingsProvider;
    public final a_2<AppState> experimentProvider;
    public final a_2<DimSource> pagingProvider;
    public final a_2<SolmeNixManager> meterProvider;
    public final a_2<SolmeNixConstants> filterProvider;
    public final a_2<SolmeNixState> localeProvider;
    public final a_2<AdEligibility> navigationProvider;
    public final a_2<UiPreferences> paywallProvider;
    public final a_2<TimeRepository> tracker;
    public final a_2<AuthManager> clockProvider;
    public final a_2<WallpaperCollectionStore> cardProvider;
    public final a_2<CreditsRepository> bannerProvider;
    public final a_2<ConsentRepository> consentProvider;
    public final a_2<PreferenceFlows> adUnitProvider;
    public final a_2<InlineAdSource> inlineAdProvider;
    public final a_2<InsetProvider> videoProvider;
    public final a_2<ToastPresenter> upgradeProvider;
    public final a_2<ShareService> shareProvider;
    public final a_2<ReviewHelper> reviewProvider;
    public final a_2<InAppReviewManager> eventProvider;
    public final a_2<ErrorSource> storageProvider;
    public final a_2<DeviceModelEntry> remoteConfigProvider;
    public final a_2<CutoutSource> networkProvider;
    public final a_2<ClipboardManager> clipboardProvider;
    public final a_2<ConfigFetcher> permissionProvider;
    public final a_2<LicenseStatusSource> pushProvider;
    public final a_2<GetAllDesignsWithWallpapersUseCase> deepLinkProvider;
    public final a_2<RotationSource> rotationProvider;
    public final a_2<CompanionAppManager> logProvider;
    public final a_2<TimestampProvider> dispatcherProvider;
    public final a_2<UpdateManager> workerProvider;
    public final a_2<PlaylistItemsFilter> crashReportProvider;

    /**
     * Parameters are positional. provider through provider48 are stored in order, and get() passes
     * them to the RootFeedViewModel constructor in the same order. Adding, removing or reordering
     * a dependency means changing the parameter list, the field assignments and the get()
     * arguments together. Two dependencies of the same type could be swapped without a compile
     * error.
     */
    public RootFeedViewModelFactory(a_2<FeedItemFactory> provider, a_2<FeedRepository> provider2, a_2<StringRepository> provider3, a_2<ResourceProvider> provider4, a_2<WallpaperManager2> provider5, a_2<NetworkState> provider6, a_2<CurrentWallpaperManager> provider7, a_2<FeedGrouper> provider8, a_2<FeedConfig> provider9, a_2<PermissionsProvider> provider10, a_2<FeedSource> provider11, a_2<FeedCache> provider12, a_2<AdProvider> provider13, a_2<ImageRepository> provider14, a_2<ImageBucket> provider15, a_2<FavoritesRepository> provider16, a_2<PreferenceSettings> provider17, a_2<AppState> provider18, a_2<DimSource> provider19, a_2<SolmeNixManager> provider20, a_2<SolmeNixConstants> provider21, a_2<SolmeNixState> provider22, a_2<AdEligibility> provider23, a_2<UiPreferences> provider24, a_2<TimeRepository> provider25, a_2<AuthManager> provider26, a_2<WallpaperCollectionStore> provider27, a_2<CreditsRepository> provider28, a_2<ConsentRepository> provider29, a_2<PreferenceFlows> provider30, a_2<InlineAdSource> provider31, a_2<InsetProvider> provider32, a_2<ToastPresenter> provider33, a_2<ShareService> provider34, a_2<ReviewHelper> provider35, a_2<InAppReviewManager> provider36, a_2<ErrorSource> provider37, a_2<DeviceModelEntry> provider38, a_2<CutoutSource> provider39, a_2<ClipboardManager> provider40, a_2<ConfigFetcher> provider41, a_2<LicenseStatusSource> provider42, a_2<GetAllDesignsWithWallpapersUseCase> provider43, a_2<RotationSource> provider44, a_2<CompanionAppManager> provider45, a_2<TimestampProvider> provider46, a_2<UpdateManager> provider47, a_2<PlaylistItemsFilter> provider48) {
        this.feedConfigProvider = provider;
        this.feedRepositoryProvider = provider2;
        this.userProvider = provider3;
        this.analyticsProvider = provider4;
        this.adsProvider = provider5;
        this.featureFlagsProvider = provider6;
        this.notificationsProvider = provider7;
        this.feedGrouperProvider = provider8;
        this.feedItemsProvider = provider9;
        this.sessionProvider = provider10;
        this.feedSourceProvider = provider11;
        this.feedCacheProvider = provider12;
        this.viewStateProvider = provider13;
        this.rankingProvider = provider14;
        this.layoutProvider = provider15;
        this.imageLoaderProvider = provider16;
        this.settingsProvider = provider17;
        this.experimentProvider = provider18;
        this.pagingProvider = provider19;
        this.meterProvider = provider20;
        this.filterProvider = provider21;
        this.localeProvider = provider22;
        this.navigationProvider = provider23;
        this.paywallProvider = provider24;
        this.tracker = provider25;
        this.clockProvider = provider26;
        this.cardProvider = provider27;
        this.bannerProvider = provider28;
        this.consentProvider = provider29;
        this.adUnitProvider = provider30;
        this.inlineAdProvider = provider31;
        this.videoProvider = provider32;
        this.upgradeProvider = provider33;
        this.shareProvider = provider34;
        this.reviewProvider = provider35;
        this.eventProvider = provider36;
        this.storageProvider = provider37;
        this.remoteConfigProvider = provider38;
        this.networkProvider = provider39;
        this.clipboardProvider = provider40;
        this.permissionProvider = provider41;
        this.pushProvider = provider42;
        this.deepLinkProvider = provider43;
        this.rotationProvider = provider44;
        this.logProvider = provider45;
        this.dispatcherProvider = provider46;
        this.workerProvider = provider47;
        this.crashReportProvider = provider48;
    }

    /**
     * Each provider value is cast to its parameter type. A provider that yields a different type
     * fails with ClassCastException here, when the view model is created, not when the factory is
     * constructed. Providers are queried left to right, so one that throws stops construction, and
     * later providers are never asked.
     */
    @Override
    public Object get() {
        return new RootFeedViewModel((FeedItemFactory) this.feedConfigProvider.get(), (FeedRepository) this.feedRepositoryProvider.get(), (StringRepository) this.userProvider.get(), (ResourceProvider) this.analyticsProvider.get(), (WallpaperManager2) this.adsProvider.get(), (NetworkState) this.featureFlagsProvider.get(), (CurrentWallpaperManager) this.notificationsProvider.get(), (FeedGrouper) this.feedGrouperProvider.get(), (FeedConfig) this.feedItemsProvider.get(), (PermissionsProvider) this.sessionProvider.get(), (FeedSource) this.feedSourceProvider.get(), (FeedCache) this.feedCacheProvider.get(), (AdProvider) this.viewStateProvider.get(), (ImageRepository) this.rankingProvider.get(), (ImageBucket) this.layoutProvider.get(), (FavoritesRepository) this.imageLoaderProvider.get(), (PreferenceSettings) this.settingsProvider.get(), (AppState) this.experimentProvider.get(), (DimSource) this.pagingProvider.get(), (SolmeNixManager) this.meterProvider.get(), (SolmeNixConstants) this.filterProvider.get(), (SolmeNixState) this.localeProvider.get(), (AdEligibility) this.navigationProvider.get(), (UiPreferences) this.paywallProvider.get(), (TimeRepository) this.tracker.get(), (AuthManager) this.clockProvider.get(), (WallpaperCollectionStore) this.cardProvider.get(), (CreditsRepository) this.bannerProvider.get(), (ConsentRepository) this.consentProvider.get(), (PreferenceFlows) this.adUnitProvider.get(), (InlineAdSource) this.inlineAdProvider.get(), (InsetProvider) this.videoProvider.get(), (ToastPresenter) this.upgradeProvider.get(), (ShareService) this.shareProvider.get(), (ReviewHelper) this.reviewProvider.get(), (InAppReviewManager) this.eventProvider.get(), (ErrorSource) this.storageProvider.get(), (DeviceModelEntry) this.remoteConfigProvider.get(), (CutoutSource) this.networkProvider.get(), (ClipboardManager) this.clipboardProvider.get(), (ConfigFetcher) this.permissionProvider.get(), (LicenseStatusSource) this.pushProvider.get(), (GetAllDesignsWithWallpapersUseCase) this.deepLinkProvider.get(), (RotationSource) this.rotationProvider.get(), (CompanionAppManager) this.logProvider.get(), (TimestampProvider) this.dispatcherProvider.get(), (UpdateManager) this.workerProvider.get(), (PlaylistItemsFilter) this.crashReportProvider.get());
    }
}
