/*
 * Serves two unrelated bindings from one provider class, with the switch id set by whichever
 * constructor is used. The constructor that takes an AppModule sets switch 0. Its get() fetches
 * thirteen dependencies, null-checks each, and builds a feature controller only when the process
 * check passes, returning null otherwise. The other constructor sets switch 1 and reuses the same
 * fields for the sign-in dialog view model's dependencies, with the module field holding a
 * provider of its config. The field names therefore describe switch 0 only, and the second
 * constructor's assignments show what each field holds for switch 1.
 */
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
import time.TimestampProvider;
import user.UserRepository;
import util.ProcessChecks;
import visibility.Visibility;
import app.wallpaper.repo.WallpaperCollectionStore;
import wallpaper.WallpaperRepository;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;
import appmodule.AppModule;

/**
 * Switch 0 provides the feature meter controller, or null where the process check fails;
 * switch 1 provides the sign-in dialog view model.
 */
public final class SolmeNixFactory implements Provider {

    /**
     * The constructors set only 0 or 1, so get() sees no other value.
     */
    public final int switchId;

    /**
     * Holds an AppModule for switch 0 and a Provider of SignInConfig for switch 1; get() casts it
     * according to the switch.
     */
    public final Object module;

    /**
     * Switch 0 reads the feature manager here and switch 1 the Google auth manager; every provider
     * field below is remapped the same way by the second constructor.
     */
    public final Provider solmeNixManagerProvider;
    public final Provider solmeNixConstantsProvider;
    public final Provider currentWallpaperManagerProvider;
    public final Provider wallpaperRepositoryProvider;
    public final Provider playlistItemsFilterProvider;
    public final Provider deviceStateProvider;
    public final Provider notificationRepositoryProvider;
    public final Provider stringRepositoryProvider;
    public final Provider appVisibilityProvider;
    public final Provider coroutineContextProvider;

    /**
     * For switch 0, this ProcessInfo feeds both the eligibility check and the controller; for
     * switch 1, the field holds the coroutine context provider.
     */
    public final Provider processProvider;
    public final Provider appStateProvider;

    public final Provider timeRepositoryProvider;

    public SolmeNixFactory(AppModule module,
                               Provider solmeNixManagerProvider,
                               Provider solmeNixConstantsProvider,
                               Provider currentWallpaperManagerProvider,
                               Provider wallpaperRepositoryProvider,
                               Provider playlistItemsFilterProvider,
                               Provider deviceStateProvider,
                               Provider notificationRepositoryProvider,
                               Provider stringRepositoryProvider,
                               Provider appVisibilityProvider,
                               Provider coroutineContextProvider,
                               Provider processProvider,
                               Provider appStateProvider,
                               Provider timeRepositoryProvider) {
        // Binds this constructor to the controller branch of get().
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
                // Every dependency is fetched before the eligibility check, so each one is created
                // even when the result is null.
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
                // Any null dependency throws here, named by its parameter, before the eligibility
                // check runs.
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(solmeNixManager, "solmeNixManager");
                Intrinsics.checkNotNullParameter(solmeNixConstants, "solmeNixConstants");
                Intrinsics.checkNotNullParameter(currentWallpaperManager, "currentWallpaperManager");
                Intrinsics.checkNotNullParameter(wallpaperRepository, "wallpaperRepository");
                Intrinsics.checkNotNullParameter(playlistItemsFilter, "playlistItemsFilter");
                Intrinsics.checkNotNullParameter(deviceState, "deviceState");
                Intrinsics.checkNotNullParameter(notificationRepository, "notificationBroadcastRepository");
                Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
                Intrinsics.checkNotNullParameter(appVisibility, "appVisibility");
                Intrinsics.checkNotNullParameter(contextProvider, "coroutineContextProvider");
                Intrinsics.checkNotNullParameter(process, "process");
                Intrinsics.checkNotNullParameter(appState, "appState");
                Intrinsics.checkNotNullParameter(timeRepository, "timeRepository");
                // Returns null when ProcessChecks.isEligible is false, so consumers must accept a
                // missing controller. The arguments follow the controller's constructor rather
                // than the fetch order: appState and timeRepository come before the coroutine
                // context provider and process.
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
            // Only the second constructor sets switch 1, so this branch is reached only through
            // that constructor.
            default: {
                // The field names here come from switch 0; for example, solmeNixManagerProvider
                // holds the Google auth manager provider in this branch.
                GoogleAuthManager googleAuthManager = (GoogleAuthManager) this.solmeNixManagerProvider.get();
                AuthManager authManager = (AuthManager) this.solmeNixConstantsProvider.get();
                FavoritesRepository favoritesRepository = (FavoritesRepository) this.currentWallpaperManagerProvider.get();
                UserRepository userRepository = (UserRepository) this.wallpaperRepositoryProvider.get();
                RewardUnlockedWallpaperRepository rewardUnlockedRepository = (RewardUnlockedWallpaperRepository) this.playlistItemsFilterProvider.get();
                AssetGateRepository assetGateRepository = (AssetGateRepository) this.deviceStateProvider.get();
                WallpaperCollectionStore collectionStore = (WallpaperCollectionStore) this.notificationRepositoryProvider.get();
                CreditsRepository creditsRepository = (CreditsRepository) this.stringRepositoryProvider.get();
                ActionCreditsRepository actionCreditsRepository = (ActionCreditsRepository) this.appVisibilityProvider.get();
                StringRepository textRepository = (StringRepository) this.coroutineContextProvider.get();
                CoroutineContextProvider contextProvider = (CoroutineContextProvider) this.processProvider.get();
                CurrentWallpaperManager currentWallpaperManager = (CurrentWallpaperManager) this.appStateProvider.get();
                WallpaperRepository wallpaperRepository = (WallpaperRepository) this.timeRepositoryProvider.get();
                // In this branch the module field is the config provider; an instance built with
                // an AppModule never reaches this cast.
                SignInConfig signInConfig = (SignInConfig) ((Provider) this.module).get();
                // Unlike switch 0, no null checks run here, and a new view model is built on every
                // call.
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

    public SolmeNixFactory(Provider googleAuthManagerProvider,
                               Provider authManagerProvider,
                               Provider favoritesRepositoryProvider,
                               Provider userRepositoryProvider,
                               Provider rewardUnlockedRepositoryProvider,
                               Provider assetGateRepositoryProvider,
                               Provider collectionStoreProvider,
                               Provider creditsRepositoryProvider,
                               Provider actionCreditsRepositoryProvider,
                               Provider textRepositoryProvider,
                               Provider contextProvider,
                               Provider currentWallpaperManagerProvider,
                               Provider wallpaperRepositoryProvider,
                               Provider signInConfigProvider) {
        // Sets switch 1 so get() takes the sign-in branch; each assignment below puts a sign-in
        // dependency into a field named for the feature branch.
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
        // The coroutine context provider is stored in processProvider and read back as such in
        // get().
        this.processProvider = contextProvider;
        this.appStateProvider = currentWallpaperManagerProvider;
        this.timeRepositoryProvider = wallpaperRepositoryProvider;
        // The module field is declared Object, so it can hold this config provider in place of an
        // AppModule.
        this.module = signInConfigProvider;
    }
}
