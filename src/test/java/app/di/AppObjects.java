package app.di;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.telmeto.swirlwalls.R;
import navigation.NavigateData;
import org.robolectric.Robolectric;
import telmeto.MainActivity;
import app.actions.ActionTriggerManager;
import app.gestures.GestureTriggers;
import app.license.LicenseStatusSource;
import app.license.LicenseViewModel;
import app.license2.LicenseChecker;
import app.notification.NotificationController;
import app.remoteconfig.ConfigSource;
import app.update.UpdateRequiredSource;
import build.BuildInfo;
import current.wallpaper.CurrentWallpaperManager;
import darkmode.DarkModeRepository;
import favorites.FavoritesRepository;
import java.util.function.BooleanSupplier;
import killswitch.KillSwitch;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import app.remoteconfig.RemoteConfigValues;
import kotlin.Unit;
import preferences.PreferenceFlows;
import solmenix.DimSource;
import solmenix.SolmeNixController;
import solmenix.SolmeNixManager;
import telmeto.feature.WallpaperTier;
import telmeto.application.MainApplication;

/**
 * The running app's objects, as the component MainApplication built serves them (for tests in
 * other packages: the component's providers are package-private).
 */
public final class AppObjects {

    private AppObjects() {
    }

    /** Lays the view out 1080 px wide and tall enough for all its rows, so each can be tapped. */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    /** Starts MainActivity and lets the main looper settle. */
    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The screen MainActivity's navigation host shows. */
    public static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Navigates MainActivity to the destination and returns the screen then shown. */
    public static Fragment open(MainActivity activity, NavigateData destination) {
        activity.getNavController().navigate(destination.destinationId, destination.args);
        shadowOf(Looper.getMainLooper()).idle();
        return shown(activity);
    }

    /** The id of MainActivity's current destination. */
    public static int destination(MainActivity activity) {
        return activity.getNavController().getCurrentDestination().getId();
    }

    public static AppComponent component() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).getComponent();
    }

    public static CurrentWallpaperManager currentWallpaperManager() {
        return component().currentWallpaperManagerProvider.get();
    }

    public static DarkModeRepository darkMode() {
        return component().darkModeRepositoryProvider.get();
    }

    public static FavoritesRepository favorites() {
        return component().favoritesRepositoryProvider.get();
    }

    public static GestureTriggers gestureTriggers() {
        return component().screens.gestureTriggersProvider.get();
    }

    public static ActionTriggerManager actions() {
        return component().screens.actionTriggerManagerProvider.get();
    }

    public static LicenseViewModel licence() {
        return component().licenseViewModelProvider.get();
    }

    public static LicenseStatusSource licenceStatus() {
        return component().licenseStatusProvider.get();
    }

    public static LicenseChecker licenceChecker() {
        return component().licenseCheckerProvider.get();
    }

    public static ConfigSource config() {
        return component().configSourceProvider.get();
    }

    public static KillSwitch killSwitch() {
        return component().killSwitchProvider.get();
    }

    public static UpdateRequiredSource updateRequired() {
        return component().updateRequiredProvider.get();
    }

    public static app.preference.AppState appState() {
        return component().appStateProvider.get();
    }

    public static image.repository.ImageRepository images() {
        return component().imageRepositoryProvider.get();
    }

    public static image.bucket.ImageBucket fullScreenImageBucket() {
        return component().fullScreenImageBucketProvider.get();
    }

    public static app.wallpaper.repo.WallpaperRepository wallpapers() {
        return component().wallpaperRepositoryProvider.get();
    }

    public static BuildInfo buildInfo() {
        return component().buildInfoProvider.get();
    }

    /** The feature meter (a licence unlocks everything, else the time-based meter decides). */
    public static SolmeNixManager featureMeter() {
        return component().solmeNixManagerProvider.get();
    }

    public static PreferenceFlows preferences() {
        return preferences(component());
    }

    public static PreferenceFlows preferences(AppComponent component) {
        return component.preferenceFlowsProvider.get();
    }

    /** Sets a tier's level in the remote config, which then announces an update (the tiers are rebuilt). */
    public static void featureTier(WallpaperTier tier, double level) {
        featureTier(component(), tier, level);
    }

    public static void featureTier(AppComponent component, WallpaperTier tier, double level) {
        RemoteConfigValues config = (RemoteConfigValues) component.configSourceProvider.get();
        config.tierLevels.get(tier.ordinal()).setValue(level);
        config.snapshot.setValue(Unit.INSTANCE);
    }

    /** A component as the :livewallpaper process builds it (that process's name is set first). */
    public static AppComponent liveWallpaperProcess() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        ShadowApplication.setProcessName(app.getPackageName() + ":livewallpaper");
        return (AppComponent) AppComponent.factory().create(app);
    }

    /** The tier controller of the component (null outside the :livewallpaper process). */
    public static SolmeNixController tierController(AppComponent component) {
        return component.solmeNixControllerProvider.get();
    }

    /** The reward ads' handles: each ad a screen requests has one, through which the ad's events reach it. */
    public static app.reward.RewardAdManager rewardAds() {
        return component().screens.rewardAdManagerProvider.get();
    }

    public static DimSource dimSource() {
        return component().dimSourceProvider.get();
    }

    public static NotificationController notifications() {
        return component().notificationControllerProvider.get();
    }

    /** Runs what is queued on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work posts to it); false after 10 s. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000L;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
