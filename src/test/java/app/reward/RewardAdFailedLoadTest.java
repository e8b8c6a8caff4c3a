/*
 * Builds RewardAdViewModelImpl with a RewardAdManager, a logger whose logEvent keeps event names
 * in analytics, and an SDK-ready supplier that reads the sdkReady field. The first test registers
 * callbacks that record into rewards, then loads and shows an ad. It idles the main looper so the
 * failed load is delivered, and checks errors, finished events and loading. The second test clears
 * sdkReady before any call and expects loadAd and showAd to leave loading untouched.
 */
package app.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import analytics.AnalyticsEventArgument;
import analytics.BaseAnalyticsLogger;
import analytics.EventLogTracker;
import app.factory.RewardAdResult;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import telmeto.navigation.AdPlacement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * A reward ad that cannot be loaded (AdMob gives no fill here) ends a waiting show request with
 * the error message and a finished event, which sends the reward-ad screen to its error result;
 * no reward is granted and no referral is logged. Nothing is requested before the ad SDK is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardAdFailedLoadTest {

    private final List<String> analytics = new ArrayList<>();
    private final List<String> rewards = new ArrayList<>();
    /**
     * Read through the lambda on every call, so clearing it before the calls in the second test
     * takes effect.
     */
    private boolean sdkReady = true;

    private RewardAdViewModelImpl newViewModel(RewardAdManager manager) {
        // The tracker ignores markLogged and reports every name as not yet logged.
        BaseAnalyticsLogger logger = new BaseAnalyticsLogger(new EventLogTracker() {
            @Override public void markLogged(String name) { }
            @Override public boolean isLogged(String name) { return false; }
        }) {
            // Only the event name is kept; the arguments are dropped.
            @Override public void logEvent(String name, List<AnalyticsEventArgument> arguments) {
                analytics.add(name);
            }
        };
        // Each call builds a fresh view model over the given manager and the "reward-unit" id.
        return new RewardAdViewModelImpl(manager, new RewardAdUnitId("reward-unit"), () -> null, logger, () -> sdkReady);
    }

    private RewardAdCallbacks callbacks() {
        return new RewardAdCallbacks() {
            @Override public void onAdFulfilled(RewardAdHandle handle) { rewards.add("fulfilled"); }
            @Override public void onAdImpression(RewardAdHandle handle) { }
            @Override public void onAdShowFailed(RewardAdHandle handle, RewardAdResult adResult) { rewards.add("showFailed"); }
            @Override public void onAdClosed(RewardAdHandle handle) { rewards.add("closed"); }
            @Override public void onUserEarnedReward(RewardAdHandle handle) { rewards.add("reward"); }
        };
    }

    @Test
    public void aFailedLoadEndsTheWaitingShowWithTheErrorMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAdManager manager = new RewardAdManager(() -> null);
        // The handle's id goes into the arguments below, so the view model's show request points
        // at these recording callbacks.
        RewardAdHandle handle = manager.createHandle(callbacks());
        RewardAdViewModelImpl viewModel = newViewModel(manager);
        List<Integer> errors = new ArrayList<>();
        List<Unit> finished = new ArrayList<>();
        viewModel.getErrorResId().observeForever(errors::add);
        viewModel.getAdFinished().observeForever(finished::add);

        viewModel.setArguments(new RewardAdArguments(handle.id, AdPlacement.FEATURE_METER_SCREEN, null));
        viewModel.loadAd(activity);
        viewModel.showAd(activity, AdPlacement.FEATURE_METER_SCREEN, null);
        // Before the looper runs, the show is waiting: loading is TRUE and no error has been
        // posted.
        assertEquals(Boolean.TRUE, viewModel.getLoading().getValue());
        assertTrue(errors.isEmpty());

        // Runs the tasks queued on the main looper, which deliver the failed load.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one error, the error_loading_reward_ad string resource id.
        assertEquals(List.of(R.string.error_loading_reward_ad), errors);
        assertEquals(1, finished.size());
        assertEquals(Boolean.FALSE, viewModel.getLoading().getValue());
        // The failed load leaves no ad marked ready, no callback fired and no referral event
        // logged.
        assertFalse(viewModel.isAdReady);
        assertTrue(rewards.isEmpty());
        assertFalse(analytics.contains("ad_reward_referral"));
    }

    @Test
    public void nothingIsRequestedBeforeTheAdSdkIsReady() {
        // Cleared before the view model exists, so no call ever sees a ready SDK.
        sdkReady = false;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAdViewModelImpl viewModel = newViewModel(new RewardAdManager(() -> null));
        List<Integer> errors = new ArrayList<>();
        viewModel.getErrorResId().observeForever(errors::add);

        viewModel.loadAd(activity);
        viewModel.showAd(activity, AdPlacement.FEATURE_METER_SCREEN, null);
        shadowOf(Looper.getMainLooper()).idle();

        // Both the loading field and the loading LiveData show that no request began: the LiveData
        // was never set.
        assertFalse(viewModel.loading);
        assertTrue(errors.isEmpty());
        assertEquals(null, viewModel.getLoading().getValue());
    }
}
