/*
 * Drives MainActivity to the feature meter screen, its overview, its error screen and its reward
 * ad, then checks the fragments shown, their texts and the stored results. Before each test,
 * start() takes a MainActivity from AppObjects.startMain() and idles until the remote config's
 * base tier level reads 0.0, so the tier and rate numbers asserted below come from the config
 * file. Screens are reached through the AppNavigator's destinations passed to AppObjects.open, or
 * by real clicks followed by main-looper idling, because navigation and view-model work are
 * posted. One test builds its own ActivityController so that it can recreate the activity.
 */
package telmeto.feature;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telmeto.swirlwalls.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ads2.AdEventLoggerDefault;
import app.di.AppObjects;
import app.reward.RewardAdHandle;
import cache.AppCacheDirProvider;
import coroutines.CoroutineContextProvider;
import app.di.WallpaperApiRule;
import app.navargs.AppNavigator;
import app.navargs.SolmeNixErrorArguments;
import app.navargs.SolmeNixNavigationArguments;
import solmenix.SolmeNixItemFragment;
import telmeto.MainActivity;
import telmeto.error.ErrorType;
import telmeto.navigation.AdPlacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.di.AppObjects.open;
import static app.di.AppObjects.destination;

/** The feature meter screen, its overview and error screens, and its reward ad, opened from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class FeatureMeterScreensTest {

    /**
     * Applied around every test; tests call its static online() before any step that needs the
     * network, and stay offline otherwise.
     */
    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();
    /**
     * Set afresh by start() before each test and read by navigator().
     */
    private MainActivity activity;

    @Before
    public void start() throws IOException {
        // The wait that follows ends on a config value, not after a fixed time, so it lasts only
        // as long as the config takes to load.
        activity = AppObjects.startMain();
        // the tiers and rates of the remote config's file
        AppObjects.idleUntil(() -> Double.valueOf(0.0).equals(AppObjects.config().getTier0Level().getValue()));
    }


    /**
     * The cast throws ClassCastException if the activity holds any other navigationActions
     * implementation.
     */
    private AppNavigator navigator() {
        return (AppNavigator) activity.navigationActions;
    }

    @Test
    public void meterScreenShowsTheMeterAndTheOverviewShowsBothMeters() {
        // Placement FEATURE_METER_SCREEN with the flag false; open returns the fragment the
        // activity then shows.
        Fragment meter = open(activity, navigator().solmeNixDestination(new SolmeNixNavigationArguments(AdPlacement.FEATURE_METER_SCREEN, false)));
        // The meter is not a view of the screen itself but a child fragment in the
        // feature_meter_item container.
        Fragment item = meter.getChildFragmentManager().findFragmentById(R.id.feature_meter_item);
        assertTrue(item instanceof SolmeNixItemFragment);
        // A non-null meter view shows that the child had created its view by the time open
        // returned.
        assertNotNull(((SolmeNixItemFragment) item).meterViewOrNull());

        // The overview holds two children, one in each meter container, and both must be
        // SolmeNixItemFragment.
        Fragment overview = open(activity, navigator().solmeNixOverviewDestination());
        assertTrue(overview.getChildFragmentManager().findFragmentById(R.id.feature_meter_item) instanceof SolmeNixItemFragment);
        assertTrue(overview.getChildFragmentManager().findFragmentById(R.id.surplus_meter_item) instanceof SolmeNixItemFragment);
    }

    @Test
    public void theMeterScreenWiresItsMeterAgainWhenTheActivityIsRecreated() {
        // A separate activity from the one start() made, because recreate() needs its controller;
        // the idle lets posted startup work run before navigating.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        open(controller.get(), ((AppNavigator) controller.get().navigationActions)
                .solmeNixDestination(new SolmeNixNavigationArguments(AdPlacement.FEATURE_METER_SCREEN, false)));

        // recreate() rebuilds the activity from saved state, so the meter screen and its child are
        // restored by the fragment manager rather than created by a new navigate call.
        MainActivity recreated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the restored child gets the screen's view model, which its reward and navigation need
        Fragment item = AppObjects.shown(recreated).getChildFragmentManager().findFragmentById(R.id.feature_meter_item);
        // A null here means the restored child was never handed the view model.
        assertNotNull(((SolmeNixItemFragment) item).getSolmeNixViewModel());
    }

    @Test
    public void fullSurplusErrorScreenSaysSo() {
        // ErrorType.SurplusFull selects the full-surplus case; the class check makes sure the
        // navigator routes to SolmeNixErrorFragment.
        Fragment error = open(activity, navigator().solmeNixErrorDestination(new SolmeNixErrorArguments(ErrorType.SurplusFull)));
        assertEquals(SolmeNixErrorFragment.class, error.getClass());
        TextView title = error.requireView().findViewById(R.id.errorTitle);
        // The title is compared with the string resource, so the test follows the resource's
        // wording.
        assertEquals(activity.getString(R.string.surplus_meter_full_title), title.getText().toString());
    }

    @Test
    public void watchingAnAdThatDoesNotFillOpensTheRewardAdError() throws InterruptedException {
        Fragment meter = open(activity, navigator().solmeNixDestination(new SolmeNixNavigationArguments(AdPlacement.FEATURE_METER_SCREEN, false)));
        // online (Robolectric's default network has no internet capability)
        WallpaperApiRule.online();
        // Every destination the nav controller passes through is recorded, because the reward ad
        // screen is left again before the loop ends and a check of the final destination alone
        // would miss it.
        List<Integer> visited = new ArrayList<>();
        activity.getNavController().addOnDestinationChangedListener((controller, destination, arguments) -> visited.add(destination.getId()));
        meter.requireView().findViewById(R.id.watchRewardAdButton).performClick();
        // At most 20 rounds of idling plus 50 ms sleeps, about one second, since the ad request
        // finishes off the main thread; the loop ends early once the error screen is current.
        for (int i = 0; i < 20 && destination(activity) != R.id.rewardAdErrorFragment; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // the reward ad screen asks the ad stand-in, which never fills, and hands over to the error screen
        assertTrue(visited.toString(), visited.contains(R.id.rewardAdFragment));
        assertEquals(R.id.rewardAdErrorFragment, destination(activity));
    }

    @Test
    public void anEarnedRewardFillsTheMeterAndIsKeptInTheEncryptedAdEventLog() throws InterruptedException {
        // the meter from the feed's button, then its watch-ad button (online)
        activity.findViewById(R.id.action_button).performClick();
        // Lets the navigation to the meter screen finish before shown() is asked for its view.
        AppObjects.idle();
        WallpaperApiRule.online();
        AppObjects.shown(activity).requireView().findViewById(R.id.watchRewardAdButton).performClick();
        AppObjects.idle();
        // The last handle recorded by the app's reward ad object is the one the click just
        // created.
        RewardAdHandle handle = AppObjects.rewardAds().handles.get(AppObjects.rewardAds().handles.size() - 1);

        // the reward ad tells the meter screen that the user earned the reward
        handle.callbacks.onUserEarnedReward2(handle);
        AppObjects.idle();

        // the remote config's rate (6) fills the meter, and the event is logged in the app's cache
        assertTrue(AppObjects.featureMeter().getAmountLiveData().getValue() >= 6.0);
        // A second logger over the same cache directory reads back what the app wrote, so the
        // check covers the persisted log rather than in-memory state.
        AdEventLoggerDefault log = new AdEventLoggerDefault(new AppCacheDirProvider(activity), new CoroutineContextProvider());
        // The load throws until the file exists, so a failure counts as not yet and the wait goes
        // on; the result of idleUntil is asserted so a timeout fails here.
        assertTrue(AppObjects.idleUntil(() -> {
            try {
                log.loadCachedItems2();
            } catch (Exception e) {
                return false; // not written yet
            }
            return log.getEvents().size() == 1;
        }));
        // levelIncrease holds the amount the reward added, which must be the rate of 6 exactly,
        // with zero tolerance.
        assertEquals(6.0, log.getEvents().get(0).levelIncrease, 0.0);
    }

    @Test
    public void theMeterFromTheFeedsButtonSaysHowManyAdsUnlockTheNextTier() {
        // The feed's action button is a second way to the meter screen, besides the navigator.
        activity.findViewById(R.id.action_button).performClick();
        AppObjects.idle();

        // one ad (rate 6) reaches the bronze tier (level 6) of the remote config's file
        TextView message = AppObjects.shown(activity).requireView().findViewById(R.id.solmeNixInfo);
        // The whole text is compared, so any change to the wording or the count formatting breaks
        // this test.
        assertEquals("1 ad to go: Bronze walls unlocks with 1 ad", message.getText().toString());
    }
}
