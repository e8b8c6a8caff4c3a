/*
 * Starts MainActivity with Robolectric, opens several destinations built by the app's navigator,
 * and checks that each shows the expected fragment class and reaches RESUMED. A second test starts
 * SingleFragmentActivity on the upgrade screen through intent extras, applies the same checks,
 * then creates the accessibility permission service and checks that its permissionsProvider field
 * is set. The rule points the app at a local API server and a remote config file for every test.
 */
package app.di;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telmeto.swirlwalls.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.navargs.AppNavigator;
import model.CreditsModel;
import navigation.NavigateData;
import telmeto.MainActivity;
import telmeto.navigation.SingleFragmentActivity;
import telmeto.permission.AccessibilityPermissionService;
import upgrade.PromoUpgradeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The screens MainActivity and SingleFragmentActivity open through AppNavigator, injected by the component. */
@RunWith(RobolectricTestRunner.class)
public class ScreenInjectionTest {

    /**
     * Starts the API server before each test and stops it after, with the system properties that
     * point the app at it and at the config file.
     */
    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();



    /**
     * Adds two checks to AppObjects.open: a fragment is shown, and it has reached RESUMED, so a
     * destination that fails to open or stops short fails here.
     */
    private static Fragment open(MainActivity activity, NavigateData destination) {
        Fragment shown = AppObjects.open(activity, destination);
        assertNotNull(shown);
        assertEquals(Lifecycle.State.RESUMED, shown.getLifecycle().getCurrentState());
        return shown;
    }

    @Test
    public void mainActivityDestinationsOpenInjected() {
        // setup() takes the activity through create, start and resume; idle() then runs what those
        // steps posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast gives access to the navigator's destination builders, which each return the id
        // and arguments to navigate to.
        AppNavigator navigator = (AppNavigator) activity.navigationActions;

        // All four destinations are opened one after another on the same activity.
        assertEquals(telmeto.error.AppUpdateRequiredFragment.class, open(activity, navigator.appUpdateRequiredDestination()).getClass());
        assertEquals(telmeto.feed.category.WallpaperCategoryFragment.class,
                open(activity, navigator.wallpaperCategoryDestination(new CreditsModel.CategoryId("new"), false)).getClass());
        assertEquals(telmeto.settings.root.SettingsRootFragment.class, open(activity, navigator.settingsRootDestination(null)).getClass());
        assertEquals(telmeto.license.UnlicensedFragment.class, open(activity, navigator.unlicensedDestination()).getClass());
        // the reward-ad screen closes as soon as the ad stand-in answers no fill: see FeatureMeterScreensTest
    }

    @Test
    public void upgradeActivityAndPermissionServiceAreInjected() {
        // The extras give the destination id and its arguments, built by the upgrade screen's
        // createArgs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleFragmentActivity.class)
                .putExtra("fragment", R.id.upgradePagingFragment)
                .putExtra("arguments", PromoUpgradeFragment.Companion.createArgs("promo", "referrer", false, new android.os.Bundle()));
        SingleFragmentActivity upgrade = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The same lookup as AppObjects.shown, here on this activity's nav host: the primary
        // navigation fragment of its child manager.
        Fragment shown = upgrade.getSupportFragmentManager().findFragmentById(R.id.singleFragmentActivityNavHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(telmeto.upgrade.UpgradePagingFragment.class, shown.getClass());
        assertEquals(Lifecycle.State.RESUMED, shown.getLifecycle().getCurrentState());

        // create() runs only onCreate, so the field must already be set at that point.
        AccessibilityPermissionService service = Robolectric.buildService(AccessibilityPermissionService.class).create().get();
        assertNotNull(service.permissionsProvider);
    }
}
