/*
 * Checks purchase-related screens. It hosts the upgrade screen alone in SingleFragmentActivity and
 * checks that its button neither activates the licence nor navigates. In MainActivity it checks
 * that the pending-purchase screen shows a dialog and stays, and that the failed-purchase retry
 * navigates to the licence upsell. A last test walks several upgrade and error screens. On each it
 * recursively checks that every shown MaterialButton has text or an icon, checks the cards inside
 * any scroll view, pager or recycler view, and checks an optional upsell block.
 */
package telmeto.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.telmeto.swirlwalls.R;

import java.util.Arrays;
import java.util.List;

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
import navigation.NavigateData;
import telmeto.MainActivity;
import telmeto.navigation.SingleFragmentActivity;
import upgrade.PromoUpgradeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The upgrade screen with the unpaid billing stand-in, and the pending and failed purchase screens. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreensTest {

    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();



    @Test
    public void upgradeButtonDoesNotUnlockWhileBillingAnswersUnpaid() throws InterruptedException {
        // The intent carries the destination id and its argument bundle under the extras
        // "fragment" and "arguments"; createArgs builds that bundle for PromoUpgradeFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleFragmentActivity.class)
                .putExtra("fragment", R.id.upgradePagingFragment)
                .putExtra("arguments", PromoUpgradeFragment.Companion.createArgs("promo", "referrer", false, new Bundle()));
        // setup() takes the activity through create, start and resume, so the hosted fragment has
        // a view; the idle then flushes work it posted.
        SingleFragmentActivity activity = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The upgrade fragment is taken as the primary navigation fragment of the nav host's child
        // fragment manager.
        Fragment upgrade = activity.getSupportFragmentManager().findFragmentById(R.id.singleFragmentActivityNavHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();

        upgrade.requireView().findViewById(R.id.upgradeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Comparing against Boolean.TRUE passes for both false and a null value, so the assertion
        // holds whether or not the source has emitted.
        assertNotEquals(Boolean.TRUE, ((PromoUpgradeFragment) upgrade).getLicenseStatusSource().getActive().getValue());
        // Still on upgradePagingFragment, so the click did not navigate away.
        assertEquals(R.id.upgradePagingFragment, NavHostFragment.findNavController(upgrade).getCurrentDestination().getId());
    }

    @Test
    public void pendingPurchaseCheckAgainShowsTheCheckDialogAndStays() {
        MainActivity activity = AppObjects.startMain();
        // AppObjects.open returns the shown fragment, whose view the button lookup below needs.
        Fragment pending = AppObjects.open(activity, ((AppNavigator) activity.navigationActions).purchasePendingDestination());

        pending.requireView().findViewById(R.id.actionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is found by its class name as tag in the pending screen's parent fragment
        // manager; the destination check after it shows that the screen itself was not replaced.
        assertTrue(pending.getParentFragmentManager().findFragmentByTag(AppDialogFragment.class.getName()) instanceof AppDialogFragment);
        assertEquals(R.id.purchasePendingFragment, AppObjects.destination(activity));
    }

    @Test
    public void failedPurchaseRetryOpensTheLicenceUpsell() {
        MainActivity activity = AppObjects.startMain();
        Fragment failed = AppObjects.open(activity, ((AppNavigator) activity.navigationActions).pendingPurchaseFailedDestination());

        failed.requireView().findViewById(R.id.retryButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The retry must leave the failed screen for the upsell destination.
        assertEquals(R.id.buyLicenseUpsellFragment, AppObjects.destination(activity));
    }

    @Test
    public void upgradeAndErrorScreensShowAWordOrIconOnEachButtonAndTheirCardsTexts() {
        MainActivity activity = AppObjects.startMain();
        // The home screen is held to the same button rule, checked over the whole decor view.
        assertButtonsShowAWordOrIcon("home feed", activity.getWindow().getDecorView());
        AppNavigator navigator = (AppNavigator) activity.navigationActions;
        // One bundle serves both screens below that are opened by raw destination id.
        Bundle args = PromoUpgradeFragment.Companion.createArgs("promo_category_gestures", "feed_upgrade_button", false, new Bundle());
        // Seven destinations, opened in this order in the same activity; each is checked right
        // after it opens.
        List<NavigateData> screens = Arrays.asList(navigator.appKillSwitchDestination(), navigator.appUpdateRequiredDestination(),
                navigator.upgradeToCompanionDestination(),
                navigator.upgradeDestination("promo_category_gestures", "feed_upgrade_button", false),
                new NavigateData(R.id.upgradePagingFragment, args, null), new NavigateData(R.id.upgradeFragment, args, null),
                navigator.upgradeSuccessDestination());
        for (NavigateData screen : screens) {
            AppObjects.open(activity, screen);
            // The last fragment of the navigation host is the one on top, the purchase thanks sheet included.
            List<Fragment> onTop = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                    .getChildFragmentManager().getFragments();
            // The last fragment in the host's list is taken as the one on top; an empty list would
            // throw here.
            Fragment shown = onTop.get(onTop.size() - 1);
            // The simple class name prefixes every failure message so a failing screen can be
            // identified.
            String name = shown.getClass().getSimpleName();
            View view = shown.requireView();
            assertButtonsShowAWordOrIcon(name, view);
            // Each of the three container ids present in the view gets the card check; a screen
            // with none of them skips it.
            for (int list : new int[]{R.id.scrollView, R.id.viewPager, R.id.recyclerView}) {
                if (view.findViewById(list) != null) {
                    assertCardsSayWhatTheyAre(name, view.findViewById(list));
                }
            }
            View upsell = view.findViewById(R.id.promoItemUpsell);
            // The upsell block is optional; when present, its title and summary texts must both be
            // non-empty.
            if (upsell != null) {
                assertNotEquals(name + " upsell title", "", ((TextView) upsell.findViewById(R.id.title)).getText().toString());
                assertNotEquals(name + " upsell summary", "", ((TextView) upsell.findViewById(R.id.summary)).getText().toString());
            }
        }
    }

    /** A shown button has a word or an icon; an extended FAB, which the screens may shrink, has its icon. */
    private static void assertButtonsShowAWordOrIcon(String screen, View view) {
        // isShown is false when the view or any ancestor is not visible, so returning here skips a
        // whole hidden subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof MaterialButton) {
            MaterialButton button = (MaterialButton) view;
            // getResourceEntryName throws Resources.NotFoundException for a button with no id, so
            // every shown button is expected to have one.
            String name = screen + " " + view.getResources().getResourceEntryName(view.getId());
            // Only binds extended FABs: for any other MaterialButton the right side is true. An
            // extended FAB with text but no icon fails here even though the next check would pass.
            assertTrue(name + " has an icon", button.getIcon() != null || !(view instanceof ExtendedFloatingActionButton));
            assertTrue(name + " has a word or an icon", button.getIcon() != null || button.getText().length() > 0);
        }
        if (view instanceof ViewGroup) {
            // Recurses into every child; hidden children return at once through the isShown check.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertButtonsShowAWordOrIcon(screen, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Only direct children of the container count as cards, and only those holding a view with id
     * image. Each needs a drawable on the image or a background on the card, a width over half the
     * container's, and non-empty title and summary; at least one card must be found. For example,
     * in a 1080 px wide container a 500 px card fails, because 1000 is not above 1080, while a 600
     * px card passes.
     */
    private static void assertCardsSayWhatTheyAre(String screen, ViewGroup list) {
        int cards = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            ImageView image = card.findViewById(R.id.image);
            if (image != null) {
                cards++;
                assertTrue(screen + " card art", image.getDrawable() != null || card.getBackground() != null);
                assertTrue(screen + " card width", card.getWidth() * 2 > list.getWidth());
                assertNotEquals(screen + " card title", "", ((TextView) card.findViewById(R.id.title)).getText().toString());
                assertNotEquals(screen + " card summary", "", ((TextView) card.findViewById(R.id.summary)).getText().toString());
            }
        }
        // A container with no cards found fails, so the card checks cannot pass by finding
        // nothing.
        assertTrue(screen + " lists its cards", cards > 0);
    }
}
