/*
 * Builds and holds the memoized providers that MainActivity's screens and view models reach
 * through AppComponent's screens field. The constructor only wraps lambdas in DoubleCheck
 * providers, so nothing is created when a ScreenBindings is made. A provider's first get() runs
 * its lambda, which pulls its inputs from the AppComponent captured as c, and every later get()
 * returns that same cached object. Some providers are built on others: the credits, reward-unlock
 * and favourites Firestore repositories all wrap the one UserFirestoreRepository, and the gesture
 * triggers sit on the action executor, which in turn sits on the intent launcher and the launcher
 * source.
 */
package app.di;

import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.UserManager;

import app.actions.ActionExecutor;
import app.actions.ActionTriggerManager;
import app.gestures.GestureTriggerRepository;
import app.gestures.GestureTriggers;
import app.launcher.IntentLauncher;
import app.packages.PackageParamsUseCase;
import app.trigger.TriggerActions;
import app.wallpapers.support.AppLauncherSource;
import app.wallpapers.support.PackageManagerLauncherSource;
import preferences.StringPreferenceDelegate;

import app.reward.RewardAdManager;
import dagger.internal.DoubleCheck;
import firestore.credits.CreditsFirestoreRepository;
import firestore.rewards.RewardUnlockedWallpaperFirestoreRepository;
import firestore.user.UserFirestoreRepository;
import googleauth.GoogleAuthManager;
import permissions.PermissionsProvider;
import solmenix.FeatureInfoStore;
import solmenix.SolmeNixConstants;
import solmenix.SolmeNixManagerAdapter;
import toast.AndroidToastPresenter;
import toast.ToastPresenter;
import tutorial.TutorialManager;
import usecase.RefreshNetworkDataUseCase;

/**
 * The app-wide bindings of MainActivity's screens (settings, feature meter, licence key, purchase,
 * credits, errors), one instance per component (DoubleCheck), built from the component's own
 * providers on first use.
 */
final class ScreenBindings {
    /**
     * Each field is assigned once in the constructor; after the first get(), the same instance
     * comes back on every call and from every thread, as DoubleCheck guarantees.
     */
    final Provider<ToastPresenter> toastPresenterProvider;
    final Provider<SolmeNixConstants> solmeNixConstantsProvider;
    final Provider<SolmeNixManagerAdapter> solmeNixManagerAdapterProvider;
    final Provider<RewardAdManager> rewardAdManagerProvider;
    final Provider<store.AppStoreDescriptor> appStoreDescriptorProvider;
    final Provider<TutorialManager> tutorialManagerProvider;
    final Provider<RefreshNetworkDataUseCase> refreshNetworkDataProvider;
    final Provider<PermissionsProvider> permissionsProvider;
    final Provider<GoogleAuthManager> googleAuthManagerProvider;
    final Provider<UserFirestoreRepository> userFirestoreProvider;
    final Provider<CreditsFirestoreRepository> creditsFirestoreProvider;
    final Provider<RewardUnlockedWallpaperFirestoreRepository> rewardUnlockedFirestoreProvider;
    final Provider<firestore.favorites.FavoritesFirestoreRepository> favoritesFirestoreProvider;
    final Provider<AppLauncherSource> appLauncherSourceProvider;
    final Provider<PackageParamsUseCase> packageParamsProvider;
    final Provider<IntentLauncher> intentLauncherProvider;
    final Provider<ActionTriggerManager> actionTriggerManagerProvider;
    final Provider<GestureTriggers> gestureTriggersProvider;
    final Provider<telmeto.remoteconfig.ConfigFetcher> configFetcherProvider;
    final Provider<ads2.AdEventLogger> adEventLoggerProvider;

    /**
     * Assignment order matters: each lambda that reads another field of this class, such as
     * userFirestoreProvider or intentLauncherProvider, comes after that field's assignment,
     * because Java rejects reading a blank final field by simple name before the constructor has
     * assigned it.
     */
    ScreenBindings(AppComponent c) {
        toastPresenterProvider = DoubleCheck.provider(() -> new AndroidToastPresenter(c.application));
        // the meter's tiers and window, from the remote config (defaults when none was fetched)
        solmeNixConstantsProvider = DoubleCheck.provider(() -> new FeatureInfoStore(c.configSourceProvider.get(),
                c.processInfoProvider.get()));
        solmeNixManagerAdapterProvider = DoubleCheck.provider(() -> new SolmeNixManagerAdapter(c.solmeNixManagerProvider.get()));
        // DoubleCheck.lazy holds back the ad source initializer until RewardAdManager first calls
        // get() on the lazy, and then caches it.
        rewardAdManagerProvider = DoubleCheck.provider(() -> new RewardAdManager(DoubleCheck.lazy(c.adSourceInitializerProvider)));
        // A no-argument constructor reference; this one descriptor is shared by the help,
        // kill-switch, update-required, upgrade-success, update-overview and upsell screens.
        appStoreDescriptorProvider = DoubleCheck.provider(store.AppStoreDescriptor::new);
        tutorialManagerProvider = DoubleCheck.provider(() -> new TutorialManager(c.appStateProvider.get()));
        refreshNetworkDataProvider = DoubleCheck.provider(() -> new RefreshNetworkDataUseCase(c.wallpaperRepositoryProvider.get()));
        permissionsProvider = DoubleCheck.provider(() -> new PermissionsProvider(c.application));
        googleAuthManagerProvider = DoubleCheck.provider(() -> new GoogleAuthManager(c.application, c.googleSignInClientProvider.get()));
        // FirebaseFirestore.getInstance() is not called while the repository is built, only on the
        // lazy's first get().
        userFirestoreProvider = DoubleCheck.provider(() -> new UserFirestoreRepository(c.authManagerProvider.get(),
                DoubleCheck.lazy(FirebaseFirestore::getInstance)));
        // Wraps the same memoized UserFirestoreRepository that the reward-unlock and favourites
        // repositories, the account view model and the sign-in view model receive.
        creditsFirestoreProvider = DoubleCheck.provider(() -> new CreditsFirestoreRepository(userFirestoreProvider.get()));
        rewardUnlockedFirestoreProvider = DoubleCheck.provider(() -> new RewardUnlockedWallpaperFirestoreRepository(userFirestoreProvider.get()));
        // the favourites in the user's document; one added or removed goes through the first commit's repository
        favoritesFirestoreProvider = DoubleCheck.provider(() -> new firestore.favorites.FavoritesFirestoreRepository(
                userFirestoreProvider.get(), new app.firestore.favorites.WallpaperFavoritesFirestoreRepositoryDefault(
                        c.authManagerProvider.get(), DoubleCheck.lazy(FirebaseFirestore::getInstance))));
        appLauncherSourceProvider = DoubleCheck.provider(() -> new PackageManagerLauncherSource(c.application));
        packageParamsProvider = DoubleCheck.provider(() -> new PackageParamsUseCase(appLauncherSourceProvider.get()));
        // getSystemService returns Object, so both services are cast to their framework types
        // here.
        intentLauncherProvider = DoubleCheck.provider(() -> new IntentLauncher(c.application,
                (UserManager) c.application.getSystemService(Context.USER_SERVICE),
                (LauncherApps) c.application.getSystemService(Context.LAUNCHER_APPS_SERVICE)));
        // "pick wallpapers" opens the app as its launcher icon does
        actionTriggerManagerProvider = DoubleCheck.provider(() -> new ActionExecutor(TriggerActions.actionTypes, c.application,
                c.stringRepositoryProvider.get(), c.resourceProvider.get(), appLauncherSourceProvider.get(),
                intentLauncherProvider.get(), launchIntent(c.application)));
        // The licence status goes in as a lazy, so building the gesture triggers does not itself
        // create it; the intent launcher and action executor are forced into being by this get().
        gestureTriggersProvider = DoubleCheck.provider(() -> new GestureTriggerRepository(
                new StringPreferenceDelegate(c.uiPreferencesProvider.get()), intentLauncherProvider.get(),
                actionTriggerManagerProvider.get(), c.solmeNixManagerProvider.get(), DoubleCheck.lazy(c.licenseStatusProvider),
                c.configSourceProvider.get(), c.flavorConfigProvider.get()));
        // the remote config over the in-app values (root feed refresh, reward-ad error and update-overview screens)
        configFetcherProvider = DoubleCheck.provider(() -> new telmeto.remoteconfig.RemoteConfigFirebase(
                (app.remoteconfig.RemoteConfigValues) c.configSourceProvider.get(), c.screenStateProvider.get(),
                c.buildInfoProvider.get(), c.coroutineContextProvider.get(), c.processInfoProvider.get()));
        // the meter screen's log of earned reward ads, kept in the app's cache folder
        adEventLoggerProvider = DoubleCheck.provider(() -> new ads2.AdEventLoggerDefault(
                new cache.AppCacheDirProvider(c.application), c.coroutineContextProvider.get()));
    }

    /** The intent the launcher starts the app with. */
    private static Intent launchIntent(Context context) {
        // Runs inside the action executor's lambda, so only on that provider's first get().
        // PackageManager returns null when it finds no launcher activity for the package; the
        // fallback then builds a MAIN/LAUNCHER intent limited to this package and flagged
        // NEW_TASK, which is needed to start an activity from the application context.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return intent != null ? intent : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
