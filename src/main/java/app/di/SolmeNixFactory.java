package app.di;

import java.util.Objects;

import actioncredits.ActionCreditsRepository;
import app.preference.AppState;
import assets.AssetGateRepository;
import auth.AuthManager;
import coroutines.CoroutineContextProvider;
import telmeto.credits2.CreditsRepository;
import current.wallpaper.CurrentWallpaperManager;
import device.state.ScreenStateSource;
import favorites.FavoritesRepository;
import solmenix.SolmeNixConstants;
import solmenix.SolmeNixController;
import solmenix.SolmeNixManager;
import googleauth.GoogleAuthManager;
import app.notification.NotificationController;
import playlist.PlaylistItemsFilter;
import process.ProcessInfo;
import rewards.RewardUnlockedWallpaperRepository;
import signin.SignInDialogViewModel;
import signinconfig.SignInConfig;
import strings.StringRepository;
import text.TextRepository;
import time.TimestampProvider;
import user.UserRepository;
import util.ProcessChecks;
import visibility.Visibility;
import app.wallpaper.repo.WallpaperCollectionStore;
import wallpaper.WallpaperRepository;
import gi.e_2;
import nm.a_2;
import appmodule.AppModule;

/**
 * Switch 0 provides the feature meter controller, or null where the process check fails;
 * switch 1 provides the sign-in dialog view model.
 */
public final class SolmeNixFactory implements a_2 {

    /**
     * Set to 0 by the first constructor and 1 by the second; no other value is ever set.
     */
    public final int switchId;

    /**
     * Holds the AppModule for switch 0 but the sign-in config provider for switch 1.
     */
    public final Object module;

    /**
     * These field names follow switch 0. The second constructor stores different dependencies in
     * the same fields.
     */
    public final a_2 solmeNixManagerProvider;
    public final a_2 solmeNixConstantsProvider;
    public final a_2 currentWallpaperManagerProvider;
    public final a_2 wallpaperRepositoryProvider;
    public final a_2 playlistItemsFilterProvider;
    public final a_2 deviceStateProvider;
    public final a_2 notificationRepositoryProvider;
    public final a_2 stringRepositoryProvider;
    public final a_2 appVisibilityProvider;
    public final a_2 coroutineContextProvider;

    public final a_2 processProvider;
    public final a_2 appStateProvider;

    public final a_2 timeRepositoryProvider;

    /**
     * Builds the switch 0 instance, which provides the feature meter controller.
     */
    public SolmeNixFactory(AppModule module,
                               a_2 solmeNixManagerProvider,
                               a_2 solmeNixConstantsProvider,
                               a_2 currentWallpaperManagerProvider,
                               a_2 wallpaperRepositoryProvider,
                               a_2 playlistItemsFilterProvider,
                               a_2 deviceStateProvider,
                               a_2 notificationRepositoryProvider,
                               a_2 stringRepositoryProvider,
                               a_2 appVisibilityProvider,
                               a_2 coroutineContextProvider,
                               a_2 processProvider,
                               a_2 appStateProvider,
                               a_2 timeRepositoryProvider) {
        this.switchId = 0;
        this.module = module;
        this.solmeNixManagerProvider = solmeNixManagerProvider;
        this.solmeNixConstantsProvider = solmeNixConstantsProvider;
        this.currentWallpaperManagerProvider = currentWallpaperManagerProvider;
        this.wallpaperRepositoryProvider = wallpaperRepositoryProvider;
        this.playlistItemsFilterProvider = playlistItemsFilterProvider;
        this.deviceStateProvider = deviceStateProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.stringRepositoryProvider = stringRepositoryProvider;
        this.appVisibilityProvider = appVisibilityProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.processProvider = processProvider;
        this.appStateProvider = appStateProvider;
        this.timeRepositoryProvider = timeRepositoryProvider;
    }

    @Override
    public Object get() {
        switch (this.switchId) {
            case 0: {
                AppModule module = (AppModule) this.module;
                // Every provider is resolved before the eligibility check, so all dependencies are
                // created even when null is returned.
                SolmeNixManager solmeNixManager = (SolmeNixManager) this.solmeNixManagerProvider.get();
                SolmeNixConstants solmeNixConstants = (SolmeNixConstants) this.solmeNixConstantsProvider.get();
                CurrentWallpaperManager currentWallpaperManager = (CurrentWallpaperManager) this.currentWallpaperManagerProvider.get();
                WallpaperRepository wallpaperRepository = (WallpaperRepository) this.wallpaperRepositoryProvider.get();
                PlaylistItemsFilter playlistItemsFilter = (PlaylistItemsFilter) this.playlistItemsFilterProvider.get();
                ScreenStateSource deviceState = (ScreenStateSource) this.deviceStateProvider.get();
                NotificationController notificationRepository = (NotificationController) this.notificationRepositoryProvider.get();
                StringRepository stringRepository = (StringRepository) this.stringRepositoryProvider.get();
                Visibility appVisibility = (Visibility) this.appVisibilityProvider.get();
                CoroutineContextProvider contextProvider = (CoroutineContextProvider) this.coroutineContextProvider.get();
                ProcessInfo process = (ProcessInfo) this.processProvider.get();
                AppState appState = (AppState) this.appStateProvider.get();
                TimestampProvider timeRepository = (TimestampProvider) this.timeRepositoryProvider.get();
                Objects.requireNonNull(module);
                e_2.i(solmeNixManager, "solmeNixManager");
                e_2.i(solmeNixConstants, "solmeNixConstants");
                e_2.i(currentWallpaperManager, "currentWallpaperManager");
                e_2.i(wallpaperRepository, "wallpaperRepository");
                e_2.i(playlistItemsFilter, "playlistItemsFilter");
                e_2.i(deviceState, "deviceState");
                e_2.i(notificationRepository, "notificationBroadcastRepository");
                e_2.i(stringRepository, "stringRepository");
                e_2.i(appVisibility, "appVisibility");
                e_2.i(contextProvider, "coroutineContextProvider");
                e_2.i(process, "process");
                e_2.i(appState, "appState");
                e_2.i(timeRepository, "timeRepository");
                // Returns null for an ineligible process, so injection sites must accept null. The
                // argument order differs from the field order: appState and timeRepository come
                // before contextProvider and process.
                return ProcessChecks.isEligible(process) ? new SolmeNixController(
                        solmeNixManager,
                        solmeNixConstants,
                        currentWallpaperManager,
                        wallpaperRepository,
                        playlistItemsFilter,
                        deviceState,
                        notificationRepository,
                        stringRepository,
                        appVisibility,
                        appState,
                        timeRepository,
                        contextProvider,
                        process) : null;
            }
            // Only switch 1 reaches here. Values are read through the reused field names and are
            // not null-checked.
            default: {
                GoogleAuthManager googleAuthManager = (GoogleAuthManager) this.solmeNixManagerProvider.get();
                AuthManager authManager = (AuthManager) this.solmeNixConstantsProvider.get();
                FavoritesRepository favoritesRepository = (FavoritesRepository) this.currentWallpaperManagerProvider.get();
                UserRepository userRepository = (UserRepository) this.wallpaperRepositoryProvider.get();
                RewardUnlockedWallpaperRepository rewardUnlockedRepository = (RewardUnlockedWallpaperRepository) this.playlistItemsFilterProvider.get();
                AssetGateRepository assetGateRepository = (AssetGateRepository) this.deviceStateProvider.get();
                WallpaperCollectionStore collectionStore = (WallpaperCollectionStore) this.notificationRepositoryProvider.get();
                CreditsRepository creditsRepository = (CreditsRepository) this.stringRepositoryProvider.get();
                ActionCreditsRepository actionCreditsRepository = (ActionCreditsRepository) this.appVisibilityProvider.get();
                TextRepository textRepository = (TextRepository) this.coroutineContextProvider.get();
                CoroutineContextProvider contextProvider = (CoroutineContextProvider) this.processProvider.get();
                CurrentWallpaperManager currentWallpaperManager = (CurrentWallpaperManager) this.appStateProvider.get();
                WallpaperRepository wallpaperRepository = (WallpaperRepository) this.timeRepositoryProvider.get();
                // This cast relies on module holding a provider, which only the second constructor
                // stores.
                SignInConfig signInConfig = (SignInConfig) ((a_2) this.module).get();
                return new SignInDialogViewModel(
                        googleAuthManager,
                        authManager,
                        favoritesRepository,
                        userRepository,
                        rewardUnlockedRepository,
                        assetGateRepository,
                        collectionStore,
                        creditsRepository,
                        actionCreditsRepository,
                        textRepository,
                        contextProvider,
                        currentWallpaperManager,
                        wallpaperRepository,
                        signInConfig);
            }
        }
    }

    /**
     * Builds the switch 1 instance. The dependencies go into the switch 0 fields in parameter
     * order, and signInConfigProvider goes into module.
     */
    public SolmeNixFactory(a_2 googleAuthManagerProvider,
                               a_2 authManagerProvider,
                               a_2 favoritesRepositoryProvider,
                               a_2 userRepositoryProvider,
                               a_2 rewardUnlockedRepositoryProvider,
                               a_2 assetGateRepositoryProvider,
                               a_2 collectionStoreProvider,
                               a_2 creditsRepositoryProvider,
                               a_2 actionCreditsRepositoryProvider,
                               a_2 textRepositoryProvider,
                               a_2 contextProvider,
                               a_2 currentWallpaperManagerProvider,
                               a_2 wallpaperRepositoryProvider,
                               a_2 signInConfigProvider) {
        // Keep these assignments in step with the reads in get()'s default branch. A mismatch
        // shows up only as a ClassCastException at runtime.
        this.switchId = 1;
        this.solmeNixManagerProvider = googleAuthManagerProvider;
        this.solmeNixConstantsProvider = authManagerProvider;
        this.currentWallpaperManagerProvider = favoritesRepositoryProvider;
        this.wallpaperRepositoryProvider = userRepositoryProvider;
        this.playlistItemsFilterProvider = rewardUnlockedRepositoryProvider;
        this.deviceStateProvider = assetGateRepositoryProvider;
        this.notificationRepositoryProvider = collectionStoreProvider;
        this.stringRepositoryProvider = creditsRepositoryProvider;
        this.appVisibilityProvider = actionCreditsRepositoryProvider;
        this.coroutineContextProvider = textRepositoryProvider;
        this.processProvider = contextProvider;
        this.appStateProvider = currentWallpaperManagerProvider;
        this.timeRepositoryProvider = wallpaperRepositoryProvider;
        this.module = signInConfigProvider;
    }
}
