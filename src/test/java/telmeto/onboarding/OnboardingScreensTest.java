/*
 * Covers three flows from a started main activity: the first-start terms sheet, the update
 * overview bottom sheet and the kill switch screen. The terms test finds the dialog by its
 * class-name tag and checks the stored flag in device-protected preferences. The sheet test
 * captures the intent the navigator starts and builds that activity itself, because Robolectric
 * does not launch started activities. The kill switch test sets the remote config value and
 * follows the resulting navigation to the store intent.
 */
package telmeto.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import com.telmeto.swirlwalls.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import action.bottomsheet.BottomSheetLayout;
import app.di.AppObjects;
import app.di.WallpaperApiRule;
import app.navargs.AppNavigator;
import app.onboarding.AcceptTermsDialog;
import app.remoteconfig.RemoteConfigValues;
import telmeto.MainActivity;
import telmeto.bottomsheet.BottomSheetFragmentActivity;
import telmeto.navigation.SingleFragmentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The onboarding terms sheet over the first start, the update overview sheet (opened expanded) and the kill switch screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingScreensTest {

    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();
    private MainActivity activity;

    @Before
    public void start() throws IOException {
        activity = AppObjects.startMain();
    }


    @Test
    public void acceptingTheTermsStoresItAndClosesTheSheet() {
        // The dialog is looked up in the shown fragment's parent fragment manager, under a tag
        // equal to its class name.
        AcceptTermsDialog terms = (AcceptTermsDialog) AppObjects.shown(activity).getParentFragmentManager()
                .findFragmentByTag(AcceptTermsDialog.class.getName());
        assertNotNull("the first start shows the terms", terms);

        terms.requireView().findViewById(R.id.btnAcceptTerms).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The flag lives in device-protected storage under user_prefs, so it is readable before
        // first unlock. The false default makes a missing key fail the test.
        assertTrue(RuntimeEnvironment.getApplication().createDeviceProtectedStorageContext()
                .getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
                .getBoolean("pref_accepted_terms", false));
        // Not added means the dialog was dismissed by the click.
        assertFalse(terms.isAdded());
    }

    @Test
    public void updateOverviewSheetOffersTheUpgradeAndCloses() {
        ((AppNavigator) activity.navigationActions).showUpdateOverview(activity);
        // The navigator only starts an intent; the test takes it from the shadow and builds the
        // sheet activity from it.
        Intent sheetIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BottomSheetFragmentActivity.class.getName(), sheetIntent.getComponent().getClassName());
        BottomSheetFragmentActivity sheet = Robolectric.buildActivity(BottomSheetFragmentActivity.class, sheetIntent).setup().get();
        // Main-looper work timed within one second runs before the sheet's state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the sheet opens expanded, its whole height shown
        BottomSheetLayout layout = sheet.findViewById(R.id.bottom_sheet_layout);
        assertEquals(BottomSheetLayout.State.EXPANDED, layout.getState());
        // A translation equal to the sheet view's height, within half a pixel, is what the test
        // takes as fully shown.
        assertEquals(layout.getSheetView().getHeight(), layout.getSheetTranslation(), 0.5f);

        sheet.findViewById(R.id.upgradeButton).performClick();
        Intent upgrade = shadowOf(sheet).getNextStartedActivity();
        assertEquals(SingleFragmentActivity.class.getName(), upgrade.getComponent().getClassName());
        // The "fragment" extra must name the upgrade paging destination; the default of 0 makes a
        // missing extra fail.
        assertEquals(R.id.upgradePagingFragment, upgrade.getIntExtra("fragment", 0));

        sheet.findViewById(R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the close click and the timed idle, the sheet activity must be finishing.
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void killSwitchShowsItsScreenWhichOpensTheAppsStorePage() {
        // remote config turns the kill switch on
        ((RemoteConfigValues) AppObjects.config()).appKillSwitch.setValue(true);
        // Idling lets the config change reach the activity's navigation before the destination is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.appKillSwitchTriggered, AppObjects.destination(activity));

        AppObjects.shown(activity).requireView().findViewById(R.id.actionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Earlier started intents that are not ACTION_VIEW are skipped. If none matches, store
        // ends as null and the next assert fails.
        while (store != null && !Intent.ACTION_VIEW.equals(store.getAction())) {
            store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(store);
        // The data string is passed as the failure message so a wrong URI shows in the report.
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.telmeto.swirlwalls"));
    }
}
