package telmeto.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.telmeto.swirlwalls.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.di.AppObjects;
import app.di.WallpaperApiRule;
import app.navargs.AppNavigator;
import dialogs.AppDialogFragment;
import telmeto.MainActivity;
import telmeto.navigation.SingleFragmentActivity;
import upgrade.PromoUpgradeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The upgrade screen with the unpaid billing stand-in, and the pending and failed purchase screens. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreensTest {

    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();



    @Test
    public void upgradeButtonDoesNotUnlockWhileBillingAnswersUnpaid() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleFragmentActivity.class)
                .putExtra("fragment", R.id.upgradePagingFragment)
                .putExtra("arguments", PromoUpgradeFragment.Companion.createArgs("promo", "referrer", false, new Bundle()));
        SingleFragmentActivity activity = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment upgrade = activity.getSupportFragmentManager().findFragmentById(R.id.singleFragmentActivityNavHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();

        upgrade.requireView().findViewById(R.id.upgradeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotEquals(Boolean.TRUE, ((PromoUpgradeFragment) upgrade).getLicenseStatusSource().getActive().getValue());
        assertEquals(R.id.upgradePagingFragment, NavHostFragment.findNavController(upgrade).getCurrentDestination().getId());
    }

    @Test
    public void pendingPurchaseCheckAgainShowsTheCheckDialogAndStays() {
        MainActivity activity = AppObjects.startMain();
        Fragment pending = AppObjects.open(activity, ((AppNavigator) activity.navigationActions).purchasePendingDestination());

        pending.requireView().findViewById(R.id.actionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pending.getParentFragmentManager().findFragmentByTag(AppDialogFragment.class.getName()) instanceof AppDialogFragment);
        assertEquals(R.id.purchasePendingFragment, AppObjects.destination(activity));
    }

    @Test
    public void failedPurchaseRetryOpensTheLicenceUpsell() {
        MainActivity activity = AppObjects.startMain();
        Fragment failed = AppObjects.open(activity, ((AppNavigator) activity.navigationActions).pendingPurchaseFailedDestination());

        failed.requireView().findViewById(R.id.retryButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.buyLicenseUpsellFragment, AppObjects.destination(activity));
    }

    @Test
    public void theUpgradeScreenShowsItsFeatureCards() {
        MainActivity activity = AppObjects.startMain();
        Fragment upgrade = AppObjects.open(activity, ((AppNavigator) activity.navigationActions)
                .upgradeDestination("promo_category_gestures", "feed_upgrade_button", false));

        ViewGroup cards = upgrade.requireView().findViewById(R.id.scrollView);
        assertTrue(cards.getChildCount() > 0);
        for (int i = 0; i < cards.getChildCount(); i++) {
            assertNotNull("each card shows its image", ((ImageView) cards.getChildAt(i).findViewById(R.id.image)).getDrawable());
        }
    }
}
