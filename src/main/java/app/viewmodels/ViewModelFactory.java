/*
 * Builds one of four view models on each get() call. Every branch calls get() once on each of the
 * seventeen providers and passes the results by position to the chosen constructor, so a
 * provider's position, not its field name, decides which argument it fills. The fields' type
 * arguments hold for case 0, while the other branches cast the same values to other types. The
 * providers wired in must therefore yield what the branch for the configured factoryId casts to,
 * or the cast throws ClassCastException.
 */
package app.viewmodels;

import telmeto.feed.category.WallpaperCategoryViewModel;
import telmeto.feed.mywallpapers.MyWallpaperItemsViewModel;
import telmeto.wallpaperui.tutorial.TutorialViewModel;

import appconfig.AppConfigSource;
import app.preference.AppState;
import auth.AuthManager;
import app.list.items.FeedConfig;
import viewmodels.ErrorSource;
import favorites.FavoritesRepository;
import solmenix.DimSource;
import solmenix.SolmeNixConstants;
import solmenix.SolmeNixManager;
import solmenix.SolmeNixState;
import app.settings3.SolmeNixSettingsViewModel;
import current.wallpaper.CurrentWallpaperManager;
import app.list.items.FeedItemFactory;
import flavor.FlavorConfig;
import app.gestures.GestureTriggers;
import googleauth.GoogleAuthManager;
import app.view.util.InsetProvider;
import localization.LocalizedStrings;
import app.settings.items.LockedSettingsItems;
import network.NetworkMonitor;
import app.solmenix.NetworkState;
import preferences.PreferenceFlows;
import repository.WallpaperRepository;
import resources.ResourceProvider;
import review.InAppReviewManager;
import review.ReviewPromptState;
import sensor.rotation.RotationSource;
import sensor.rotation.SensorItem;
import app.config.PreferenceSettings;
import strings.StringRepository;
import tutorial.TutorialStepSource;
import app.prefs2.UiPreferences;
import usecases.GetAllDesignsWithWallpapersUseCase;
import usecases.GetFavoriteWallpaperAssetsUseCase;
import usecases.GetSettingsUseCase;
import usecases.GetTutorialEventsUseCase;
import usecases.GetUnlockedWallpapersUseCase;
import usecases.GetWallpapersUseCase;
import app.wallpaper.repo.WallpaperCollectionStore;
import wallpapercollections.WallpaperSource;
import wallpapermanager.WallpaperManager2;

/**
 * Shared factory for several view models: {@code factoryId} selects which one {@link #get()} builds,
 * and what each provider supplies depends on that choice.
 */
public final class ViewModelFactory implements javax.inject.Provider {

    /**
     * Selects what get() builds: 0 a WallpaperCategoryViewModel, 1 a MyWallpaperItemsViewModel, 2
     * a SolmeNixSettingsViewModel, and any other value, negatives included, a
     * TutorialViewModel.
     */
    public final int factoryId;

    /**
     * First constructor argument in every branch: a FeedItemFactory for ids 0 and 1, a
     * LockedSettingsItems for 2 and a StringRepository otherwise.
     */
    public final javax.inject.Provider<FeedItemFactory> stateProvider;

    /**
     * Second argument: a FeedConfig for 0, a CurrentWallpaperManager for 1, a LocalizedStrings for
     * 2 and a TutorialStepSource otherwise.
     */
    public final javax.inject.Provider<FeedConfig> categoryProvider;

    /**
     * Third argument: a NetworkState for 0, a FeedConfig for 1, a ResourceProvider for 2 and a
     * FlavorConfig otherwise.
     */
    public final javax.inject.Provider<NetworkState> cacheProvider;

    /**
     * Fourth argument: a UiPreferences for 0, a NetworkState for 1 and 2, and a RotationSource
     * otherwise.
     */
    public final javax.inject.Provider<UiPreferences> preferencesProvider;

    /**
     * Fifth argument: a WallpaperManager2 for 0 and for the default branch, a UiPreferences for 1
     * and a PreferenceSettings for 2.
     */
    public final javax.inject.Provider<WallpaperManager2> analyticsProvider;

    /**
     * Sixth argument: a CurrentWallpaperManager for 0, a WallpaperManager2 for 1, a FlavorConfig
     * for 2 and a WallpaperRepository otherwise.
     */
    public final javax.inject.Provider<CurrentWallpaperManager> shareProvider;

    /**
     * Seventh argument: a PreferenceSettings for 0 and 1, a GestureTriggers for 2 and a
     * UiPreferences otherwise.
     */
    public final javax.inject.Provider<PreferenceSettings> purchaseProvider;

    /**
     * Eighth argument: a DimSource for 0, a GetFavoriteWallpaperAssetsUseCase for 1, an
     * AuthManager for 2 and a PreferenceSettings otherwise.
     */
    public final javax.inject.Provider<DimSource> downloadProvider;

    /**
     * Ninth argument: an InsetProvider for 0, a GetUnlockedWallpapersUseCase for 1, a
     * GoogleAuthManager for 2 and a FeedConfig otherwise.
     */
    public final javax.inject.Provider<InsetProvider> dialogProvider;

    /**
     * Tenth argument: a FavoritesRepository for 0, an InsetProvider for 1, a PreferenceFlows for 2
     * and an ErrorSource otherwise.
     */
    public final javax.inject.Provider<FavoritesRepository> imageLoaderProvider;

    /**
     * Eleventh argument: a LocalizedStrings for 0, a SolmeNixManager for 1, a SensorItem for 2 and
     * a ReviewPromptState otherwise.
     */
    public final javax.inject.Provider<LocalizedStrings> resourcesProvider;

    /**
     * Twelfth argument: a SolmeNixManager for 0, a SolmeNixConstants for 1, an AppConfigSource for
     * 2 and an InAppReviewManager otherwise.
     */
    public final javax.inject.Provider<SolmeNixManager> navigatorProvider;

    /**
     * Thirteenth argument: a SolmeNixConstants for 0, a SolmeNixState for 1, a DimSource for 2 and
     * a WallpaperSource otherwise.
     */
    public final javax.inject.Provider<SolmeNixConstants> permissionProvider;

    /**
     * Fourteenth argument: a SolmeNixState for 0, a FavoritesRepository for 1, a SolmeNixManager
     * for 2 and a SensorItem otherwise.
     */
    public final javax.inject.Provider<SolmeNixState> tutorialProvider;

    /**
     * Fifteenth argument: a GetWallpapersUseCase for 0, a WallpaperCollectionStore for 1, a
     * SolmeNixState for 2 and an AppConfigSource otherwise.
     */
    public final javax.inject.Provider<GetWallpapersUseCase> wallpaperProvider;

    /**
     * Sixteenth argument: a GetSettingsUseCase for 0, a LocalizedStrings for 1, a
     * SolmeNixConstants for 2 and an AppState otherwise.
     */
    public final javax.inject.Provider<GetSettingsUseCase> settingsProvider;

    /**
     * Last argument: a GetAllDesignsWithWallpapersUseCase for 0 and 1, a NetworkMonitor for 2 and
     * a GetTutorialEventsUseCase otherwise.
     */
    public final javax.inject.Provider<GetAllDesignsWithWallpapersUseCase> eventProvider;

    /**
     * The providers come in the order of the constructor argument positions they later fill, with
     * factoryId last, and are stored from raw Provider parameters without type checks.
     */
    public ViewModelFactory(javax.inject.Provider state, javax.inject.Provider category, javax.inject.Provider cache, javax.inject.Provider preferences, javax.inject.Provider analytics, javax.inject.Provider share, javax.inject.Provider purchase, javax.inject.Provider download, javax.inject.Provider dialog, javax.inject.Provider imageLoader, javax.inject.Provider resources, javax.inject.Provider navigator, javax.inject.Provider permission, javax.inject.Provider tutorial, javax.inject.Provider wallpaper, javax.inject.Provider settings, javax.inject.Provider event, int factoryId) {
        this.factoryId = factoryId;
        this.stateProvider = state;
        this.categoryProvider = category;
        this.cacheProvider = cache;
        this.preferencesProvider = preferences;
        this.analyticsProvider = analytics;
        this.shareProvider = share;
        this.purchaseProvider = purchase;
        this.downloadProvider = download;
        this.dialogProvider = dialog;
        this.imageLoaderProvider = imageLoader;
        this.resourcesProvider = resources;
        this.navigatorProvider = navigator;
        this.permissionProvider = permission;
        this.tutorialProvider = tutorial;
        this.wallpaperProvider = wallpaper;
        this.settingsProvider = settings;
        this.eventProvider = event;
    }

    @Override
    public Object get() {
        // Every case returns directly, so none falls through. Each call reads all providers again
        // and builds a new view model.
        switch (factoryId) {
            case 0: {
                // Case 0 reads each provider as its declared type, with no casts, in field order.
                // Local variable names are reused across branches and do not describe the values;
                // only their argument position counts.
                FeedItemFactory stateHandle = this.stateProvider.get();
                FeedConfig shareTextProvider = this.categoryProvider.get();
                NetworkState networkReauthChecker = this.cacheProvider.get();
                UiPreferences wallpaperAnalytics = this.preferencesProvider.get();
                WallpaperManager2 wallpaperPreferences = this.analyticsProvider.get();
                CurrentWallpaperManager feedBannerAd = this.shareProvider.get();
                PreferenceSettings feedItemLoadDelayProvider = this.purchaseProvider.get();
                DimSource feedItemConfig = this.downloadProvider.get();
                InsetProvider deviceConfig = this.dialogProvider.get();
                FavoritesRepository errorMessageCreator = this.imageLoaderProvider.get();
                LocalizedStrings mediaResolver = this.resourcesProvider.get();
                SolmeNixManager flavorConfig = this.navigatorProvider.get();
                SolmeNixConstants notificationHelper = this.permissionProvider.get();
                SolmeNixState notificationIconsProvider = this.tutorialProvider.get();
                GetWallpapersUseCase getWallpapersUseCase = this.wallpaperProvider.get();
                GetSettingsUseCase getSettingsUseCase = this.settingsProvider.get();
                return new WallpaperCategoryViewModel(stateHandle, shareTextProvider, networkReauthChecker, wallpaperAnalytics, wallpaperPreferences, feedBannerAd, feedItemLoadDelayProvider, feedItemConfig, deviceConfig, errorMessageCreator, mediaResolver, flavorConfig, notificationHelper, notificationIconsProvider, getWallpapersUseCase, getSettingsUseCase, this.eventProvider.get());
            }
            case 1: {
                FeedItemFactory stateHandle = this.stateProvider.get();
                // Case 1 moves FeedConfig, NetworkState, UiPreferences and WallpaperManager2 each
                // one slot later than in case 0, and puts CurrentWallpaperManager second.
                CurrentWallpaperManager shareTextProvider = (CurrentWallpaperManager) this.categoryProvider.get();
                FeedConfig networkReauthChecker = (FeedConfig) this.cacheProvider.get();
                NetworkState wallpaperAnalytics = (NetworkState) this.preferencesProvider.get();
                UiPreferences wallpaperPreferences = (UiPreferences) this.analyticsProvider.get();
                WallpaperManager2 feedBannerAd = (WallpaperManager2) this.shareProvider.get();
                PreferenceSettings feedItemLoadDelayProvider = this.purchaseProvider.get();
                GetFavoriteWallpaperAssetsUseCase getFavoriteWallpaperAssetsUseCase = (GetFavoriteWallpaperAssetsUseCase) this.downloadProvider.get();
                GetUnlockedWallpapersUseCase getUnlockedWallpapersUseCase = (GetUnlockedWallpapersUseCase) this.dialogProvider.get();
                InsetProvider deviceConfig = (InsetProvider) this.imageLoaderProvider.get();
                SolmeNixManager mediaResolver = (SolmeNixManager) this.resourcesProvider.get();
                SolmeNixConstants flavorConfig = (SolmeNixConstants) this.navigatorProvider.get();
                SolmeNixState notificationHelper = (SolmeNixState) this.permissionProvider.get();
                FavoritesRepository getSettingsUseCase = (FavoritesRepository) this.tutorialProvider.get();
                WallpaperCollectionStore getDesignsUseCase = (WallpaperCollectionStore) this.wallpaperProvider.get();
                LocalizedStrings getTutorialEventsUseCase = (LocalizedStrings) this.settingsProvider.get();
                // eventProvider goes in uncast, so this view model takes its declared
                // GetAllDesignsWithWallpapersUseCase as the last argument.
                return new MyWallpaperItemsViewModel(stateHandle, shareTextProvider, networkReauthChecker, wallpaperAnalytics, wallpaperPreferences, feedBannerAd, feedItemLoadDelayProvider, getFavoriteWallpaperAssetsUseCase, getUnlockedWallpapersUseCase, deviceConfig, mediaResolver, flavorConfig, notificationHelper, getSettingsUseCase, getDesignsUseCase, getTutorialEventsUseCase, this.eventProvider.get());
            }
            case 2: {
                LockedSettingsItems stateHandle = (LockedSettingsItems) this.stateProvider.get();
                LocalizedStrings shareTextProvider = (LocalizedStrings) this.categoryProvider.get();
                ResourceProvider networkReauthChecker = (ResourceProvider) this.cacheProvider.get();
                NetworkState wallpaperAnalytics = (NetworkState) this.preferencesProvider.get();
                PreferenceSettings wallpaperPreferences = (PreferenceSettings) this.analyticsProvider.get();
                FlavorConfig feedBannerAd = (FlavorConfig) this.shareProvider.get();
                GestureTriggers feedItemLoadDelayProvider = (GestureTriggers) this.purchaseProvider.get();
                AuthManager feedItemConfig = (AuthManager) this.downloadProvider.get();
                GoogleAuthManager deviceConfig = (GoogleAuthManager) this.dialogProvider.get();
                PreferenceFlows errorMessageCreator = (PreferenceFlows) this.imageLoaderProvider.get();
                SensorItem mediaResolver = (SensorItem) this.resourcesProvider.get();
                AppConfigSource flavorConfig = (AppConfigSource) this.navigatorProvider.get();
                DimSource notificationHelper = (DimSource) this.permissionProvider.get();
                SolmeNixManager notificationIconsProvider = (SolmeNixManager) this.tutorialProvider.get();
                SolmeNixState getSettingsUseCase = (SolmeNixState) this.wallpaperProvider.get();
                SolmeNixConstants getTutorialEventsUseCase = (SolmeNixConstants) this.settingsProvider.get();
                // Only this branch reads eventProvider as a NetworkMonitor.
                return new SolmeNixSettingsViewModel(stateHandle, shareTextProvider, networkReauthChecker, wallpaperAnalytics, wallpaperPreferences, feedBannerAd, feedItemLoadDelayProvider, feedItemConfig, deviceConfig, errorMessageCreator, mediaResolver, flavorConfig, notificationHelper, notificationIconsProvider, getSettingsUseCase, getTutorialEventsUseCase, (NetworkMonitor) this.eventProvider.get());
            }
            default: {
                // In the default branch only stateProvider's position stays first with a new type,
                // StringRepository, and analyticsProvider is the one provider read without a cast.
                StringRepository stateHandle = (StringRepository) this.stateProvider.get();
                TutorialStepSource shareTextProvider = (TutorialStepSource) this.categoryProvider.get();
                FlavorConfig flavorConfig = (FlavorConfig) this.cacheProvider.get();
                RotationSource rotationSource = (RotationSource) this.preferencesProvider.get();
                WallpaperManager2 feedBannerAd = this.analyticsProvider.get();
                WallpaperRepository wallpaperAnalyticsTracker = (WallpaperRepository) this.shareProvider.get();
                UiPreferences wallpaperPreferences = (UiPreferences) this.purchaseProvider.get();
                PreferenceSettings feedItemLoadDelayProvider = (PreferenceSettings) this.downloadProvider.get();
                FeedConfig feedItemConfig = (FeedConfig) this.dialogProvider.get();
                ErrorSource deviceConfig = (ErrorSource) this.imageLoaderProvider.get();
                ReviewPromptState errorMessageCreator = (ReviewPromptState) this.resourcesProvider.get();
                InAppReviewManager mediaResolver = (InAppReviewManager) this.navigatorProvider.get();
                WallpaperSource wallpaperSource = (WallpaperSource) this.permissionProvider.get();
                SensorItem notificationHelper = (SensorItem) this.tutorialProvider.get();
                AppConfigSource notificationIconsProvider = (AppConfigSource) this.wallpaperProvider.get();
                AppState getSettingsUseCase = (AppState) this.settingsProvider.get();
                // eventProvider is read as a GetTutorialEventsUseCase and fills the last argument
                // of TutorialViewModel.
                return new TutorialViewModel(stateHandle, shareTextProvider, flavorConfig, rotationSource, feedBannerAd, wallpaperAnalyticsTracker, wallpaperPreferences, feedItemLoadDelayProvider, feedItemConfig, deviceConfig, errorMessageCreator, mediaResolver, wallpaperSource, notificationHelper, notificationIconsProvider, getSettingsUseCase, (GetTutorialEventsUseCase) this.eventProvider.get());
            }
        }
    }
}
