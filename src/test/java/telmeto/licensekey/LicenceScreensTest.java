/*
 * Exercises four licence-related screens by navigating the main activity straight to each one,
 * tapping its action button and checking the outcome. Every test goes through openAndTapAction,
 * which needs the activity from the @Before step. The store-page checks read the started intents
 * from the application shadow. They compare the page's id parameter with the package name held by
 * the screen's own view model.
 */
package telmeto.licensekey;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.telmeto.swirlwalls.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import app.di.AppObjects;
import app.di.WallpaperApiRule;
import app.licensekey.CompanionAppInstallViewModel;
import app.licensekey.CompanionAppUpgradeViewModel;
import app.navargs.AppNavigator;
import navigation.NavigateData;
import telmeto.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The licence-key screens (install / upgrade to the companion app, licensed) and the unlicensed screen. */
@RunWith(RobolectricTestRunner.class)
public class LicenceScreensTest {

    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();
    private MainActivity activity;

    @Before
    public void start() throws IOException {
        activity = AppObjects.startMain();
    }


    /**
     * Opens the destination and clicks its actionButton. It then drains the main looper so any
     * navigation, intent or toast the click posts has happened before the caller asserts, and
     * returns the shown fragment.
     */
    private Fragment openAndTapAction(NavigateData destination) {
        Fragment shown = AppObjects.open(activity, destination);
        shown.requireView().findViewById(R.id.actionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    private AppNavigator navigator() {
        // The cast expects the activity's navigation actions to be an AppNavigator, which supplies
        // the destinations used below.
        return (AppNavigator) activity.navigationActions;
    }

    /** The store page the action opened, for the package named by its id. */
    private String openedStorePackage() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other activities may be started before the store page, so started intents are skipped
        // until an ACTION_VIEW one is found. If none is found, started ends as null and the assert
        // fails.
        while (started != null && !Intent.ACTION_VIEW.equals(started.getAction())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        // A data string whose query holds id=pkg yields "pkg".
        return Uri.parse(started.getDataString()).getQueryParameter("id");
    }

    @Test
    public void installCompanionOpensTheCompanionsStorePage() {
        Fragment install = openAndTapAction(navigator().installCompanionAppDestination());
        // The view model is requested with the fragment as its owner, so it is the instance the
        // screen itself holds.
        String companion = new ViewModelProvider(install).get(CompanionAppInstallViewModel.class).getCompanionAppInfo().packageName;
        assertEquals(companion, openedStorePackage());
    }

    @Test
    public void upgradeToCompanionOpensTheCompanionsStorePage() {
        Fragment upgrade = openAndTapAction(navigator().upgradeToCompanionDestination());
        String companion = new ViewModelProvider(upgrade).get(CompanionAppUpgradeViewModel.class)
                .companionAppManager.getCompanionApp().packageName;
        assertEquals(companion, openedStorePackage());
    }

    @Test
    public void licensedKeyAppWithoutTheCompanionInstalledSaysItCannotOpenIt() {
        // With activity checking on, starting an activity that nothing resolves fails, which is
        // the case the toast reports.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openAndTapAction(navigator().licensedKeyAppDestination());
        assertEquals(activity.getString(R.string.licensed_key_app_open_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unlicensedCheckIsRefusedAndTheScreenStays() {
        // The dialog count is read before the tap so the assertion counts only the dialog this tap
        // opens.
        int shownBefore = ShadowDialog.getShownDialogs().size();
        openAndTapAction(navigator().unlicensedDestination());
        // the licence-check dialog was shown, and closed when the licence server refused
        assertEquals(shownBefore + 1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No navigation follows the refused check.
        assertEquals(R.id.unlicensedFragment, AppObjects.destination(activity));
    }
}
