/*
 * Builds a RootFeedViewModel on demand from 48 injected providers. The constructor only stores
 * each provider in a field, and nothing is resolved until get. get calls every provider once,
 * casts each result and passes them in the exact order the RootFeedViewModel constructor declares.
 * Each get call therefore yields a new view model whose dependencies are new or shared as each
 * provider decides. Match fields to dependencies by Provider type and position, not by name:
 * userProvider, for example, supplies the StringRepository.
 */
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

import wallpapers.WallpaperManager2;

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

import javax.inject.Provider;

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
import usecases.GetAllDesignsWithWallpapersUseCase;
import repository.TimeRepository;

import app.view.util.InsetProvider;

import image.bucket.ImageBucket;

import playlist.PlaylistItemsFilter;

import image.repository.ImageRepository;

/**
 * Implements the raw javax.inject.Provider, so get is typed as Object and callers must cast the
 * result to RootFeedViewModel themselves.
 */
public final class RootFeedViewModelFactory implements Provider {

    /**
     * Supplies the FeedItemFactory, the first view-model argument; the FeedConfig comes from
     * feedItemsProvider instead.
     */
    public final Provider<FeedItemFactory> feedConfigProvider;
    public final Provider<FeedRepository> feedRepositoryProvider;
    /**
     * Supplies the StringRepository, third argument.
     */
    public final Provider<StringRepository> userProvider;
    /**
     * Supplies the ResourceProvider, fourth argument.
     */
    public final Provider<ResourceProvider> analyticsProvider;
    /**
     * Supplies the WallpaperManager2, fifth argument; ad sources come from viewStateProvider and
     * inlineAdProvider instead.
     */
    public final Provider<WallpaperManager2> adsProvider;
    public final Provider<NetworkState> featureFlagsProvider;
    public final Provider<CurrentWallpaperManager> notificationsProvider;
    /**
     * Eighth argument; any FeedGrouper fits, such as DefaultFeedGrouper, which puts ads five items
     * apart, or FeedVideoAdsGrouper, which may keep only internal ads, all at one index.
     */
    public final Provider<FeedGrouper> feedGrouperProvider;
    /**
     * Supplies the FeedConfig, ninth argument.
     */
    public final Provider<FeedConfig> feedItemsProvider;
    public final Provider<PermissionsProvider> sessionProvider;
    public final Provider<FeedSource> feedSourceProvider;
    public final Provider<FeedCache> feedCacheProvider;
    /**
     * Supplies the AdProvider, thirteenth argument.
     */
    public final Provider<AdProvider> viewStateProvider;
    public final Provider<ImageRepository> rankingProvider;
    public final Provider<ImageBucket> layoutProvider;
    public final Provider<FavoritesRepository> imageLoaderProvider;
    /**
     * Seventeenth argument; an implementation such as DevicePreferenceSettings takes upgradeMode,
     * solmeNixEnabled and signInPromptEnabled from its flavor config rather than from stored user
     * settings.
     */
    public final Provider<PreferenceSettings> settingsProvider;
    public final Provider<AppState> experimentProvider;
    public final Provider<DimSource> pagingProvider;
    /**
     * With the next two fields, supplies the SolmeNix manager, constants and state as arguments 20
     * to 22; FeedVideoAdsGrouper depends on the same manager type, and whether both get one
     * instance depends on the binding.
     */
    public final Provider<SolmeNixManager> meterProvider;
    public final Provider<SolmeNixConstants> filterProvider;
    public final Provider<SolmeNixState> localeProvider;
    public final Provider<AdEligibility> navigationProvider;
    public final Provider<UiPreferences> paywallProvider;
    public final Provider<TimeRepository> tracker;
    /**
     * Supplies the AuthManager, twenty-sixth argument.
     */
    public final Provider<AuthManager> clockProvider;
    public final Provider<WallpaperCollectionStore> cardProvider;
    public final Provider<CreditsRepository> bannerProvider;
    public final Provider<ConsentRepository> consentProvider;
    public final Provider<PreferenceFlows> adUnitProvider;
    public final Provider<InlineAdSource> inlineAdProvider;
    public final Provider<InsetProvider> videoProvider;
    public final Provider<ToastPresenter> upgradeProvider;
    public final Provider<ShareService> shareProvider;
    /**
     * Supplies the ReviewHelper (35th), while eventProvider supplies the InAppReviewManager
     * (36th).
     */
    public final Provider<ReviewHelper> reviewProvider;
    public final Provider<InAppReviewManager> eventProvider;
    public final Provider<ErrorSource> storageProvider;
    public final Provider<DeviceModelEntry> remoteConfigProvider;
    public final Provider<CutoutSource> networkProvider;
    public final Provider<ClipboardManager> clipboardProvider;
    public final Provider<ConfigFetcher> permissionProvider;
    public final Provider<LicenseStatusSource> pushProvider;
    public final Provider<GetAllDesignsWithWallpapersUseCase> deepLinkProvider;
    public final Provider<RotationSource> rotationProvider;
    public final Provider<CompanionAppManager> logProvider;
    /**
     * Supplies the TimestampProvider, forty-sixth argument.
     */
    public final Provider<TimestampProvider> dispatcherProvider;
    public final Provider<UpdateManager> workerProvider;
    /**
     * Supplies the PlaylistItemsFilter, the last (48th) argument.
     */
    public final Provider<PlaylistItemsFilter> crashReportProvider;

    /**
     * Parameters follow the view-model constructor order, and position alone decides which field
     * each one fills; reordering means changing these assignments and the get call together. No
     * null check is made, so a null provider only fails when get dereferences it.
     */
    public RootFeedViewModelFactory(Provider<FeedItemFactory> provider, Provider<FeedRepository> provider2, Provider<StringRepository> provider3, Provider<ResourceProvider> provider4, Provider<WallpaperManager2> provider5, Provider<NetworkState> provider6, Provider<CurrentWallpaperManager> provider7, Provider<FeedGrouper> provider8, Provider<FeedConfig> provider9, Provider<PermissionsProvider> provider10, Provider<FeedSource> provider11, Provider<FeedCache> provider12, Provider<AdProvider> provider13, Provider<ImageRepository> provider14, Provider<ImageBucket> provider15, Provider<FavoritesRepository> provider16, Provider<PreferenceSettings> provider17, Provider<AppState> provider18, Provider<DimSource> provider19, Provider<SolmeNixManager> provider20, Provider<SolmeNixConstants> provider21, Provider<SolmeNixState> provider22, Provider<AdEligibility> provider23, Provider<UiPreferences> provider24, Provider<TimeRepository> provider25, Provider<AuthManager> provider26, Provider<WallpaperCollectionStore> provider27, Provider<CreditsRepository> provider28, Provider<ConsentRepository> provider29, Provider<PreferenceFlows> provider30, Provider<InlineAdSource> provider31, Provider<InsetProvider> provider32, Provider<ToastPresenter> provider33, Provider<ShareService> provider34, Provider<ReviewHelper> provider35, Provider<InAppReviewManager> provider36, Provider<ErrorSource> provider37, Provider<DeviceModelEntry> provider38, Provider<CutoutSource> provider39, Provider<ClipboardManager> provider40, Provider<ConfigFetcher> provider41, Provider<LicenseStatusSource> provider42, Provider<GetAllDesignsWithWallpapersUseCase> provider43, Provider<RotationSource> provider44, Provider<CompanionAppManager> provider45, Provider<TimestampProvider> provider46, Provider<UpdateManager> provider47, Provider<PlaylistItemsFilter> provider48) {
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

    @Override
    public Object get() {
        // Providers are called left to right; if one throws, later ones are never called and no
        // view model is built. Each result is cast to its parameter type, so a binding that yields
        // the wrong class fails here with ClassCastException rather than inside RootFeedViewModel.
        return new RootFeedViewModel((FeedItemFactory) this.feedConfigProvider.get(), (FeedRepository) this.feedRepositoryProvider.get(), (StringRepository) this.userProvider.get(), (ResourceProvider) this.analyticsProvider.get(), (WallpaperManager2) this.adsProvider.get(), (NetworkState) this.featureFlagsProvider.get(), (CurrentWallpaperManager) this.notificationsProvider.get(), (FeedGrouper) this.feedGrouperProvider.get(), (FeedConfig) this.feedItemsProvider.get(), (PermissionsProvider) this.sessionProvider.get(), (FeedSource) this.feedSourceProvider.get(), (FeedCache) this.feedCacheProvider.get(), (AdProvider) this.viewStateProvider.get(), (ImageRepository) this.rankingProvider.get(), (ImageBucket) this.layoutProvider.get(), (FavoritesRepository) this.imageLoaderProvider.get(), (PreferenceSettings) this.settingsProvider.get(), (AppState) this.experimentProvider.get(), (DimSource) this.pagingProvider.get(), (SolmeNixManager) this.meterProvider.get(), (SolmeNixConstants) this.filterProvider.get(), (SolmeNixState) this.localeProvider.get(), (AdEligibility) this.navigationProvider.get(), (UiPreferences) this.paywallProvider.get(), (TimeRepository) this.tracker.get(), (AuthManager) this.clockProvider.get(), (WallpaperCollectionStore) this.cardProvider.get(), (CreditsRepository) this.bannerProvider.get(), (ConsentRepository) this.consentProvider.get(), (PreferenceFlows) this.adUnitProvider.get(), (InlineAdSource) this.inlineAdProvider.get(), (InsetProvider) this.videoProvider.get(), (ToastPresenter) this.upgradeProvider.get(), (ShareService) this.shareProvider.get(), (ReviewHelper) this.reviewProvider.get(), (InAppReviewManager) this.eventProvider.get(), (ErrorSource) this.storageProvider.get(), (DeviceModelEntry) this.remoteConfigProvider.get(), (CutoutSource) this.networkProvider.get(), (ClipboardManager) this.clipboardProvider.get(), (ConfigFetcher) this.permissionProvider.get(), (LicenseStatusSource) this.pushProvider.get(), (GetAllDesignsWithWallpapersUseCase) this.deepLinkProvider.get(), (RotationSource) this.rotationProvider.get(), (CompanionAppManager) this.logProvider.get(), (TimestampProvider) this.dispatcherProvider.get(), (UpdateManager) this.workerProvider.get(), (PlaylistItemsFilter) this.crashReportProvider.get());
    }
}
