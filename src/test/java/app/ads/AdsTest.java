package app.ads;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.swirlwalls.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.AdPlaceholderView;
import app.ads.inline.AdConfig;
import app.list.items.FeedItem;
import items.AdItem;
import model.CreditsModel;
import telmeto.MainActivity;
import telmeto.feed.FeedAdapter;
import telmeto.navigation.AdPlacement;
import timber.log.Timber;
import app.di.AppObjects;
import app.navargs.InterstitialNavigator;
import app.navargs.NavigateAction;
import navigation.NavigateData;
import telmeto.navigation.NavigationMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ads an unlicensed user meets from the launcher start: the root feed's native ad (its promo
 * in its place), the app-open ad and the interstitials the navigator asks for. Google Mobile Ads is
 * a stand-in that never fills.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** What the app logs (the ad stand-ins log each request they answer with no fill). */
    private final List<String> logged = Collections.synchronizedList(new ArrayList<>());
    private final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            logged.add(message);
        }
    };

    @Before
    public void plantTree() {
        Timber.plant(tree);
    }

    @After
    public void uprootTree() {
        Timber.uproot(tree);
    }

    private static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // the catalogue loads, and the feed computes its changes, on background threads
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    /** The position of the feed's ad item (-1: none). */
    private static int adPosition(RecyclerView list) {
        List<FeedItem> items = ((FeedAdapter) list.getAdapter()).getDiffer().getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof AdItem) return i;
        }
        return -1;
    }

    @Test
    public void theRootFeedsNativeAdShowsThePromoInItsPlace() throws InterruptedException {
        RecyclerView list = start().findViewById(R.id.wallpapers_feed_list);
        AppObjects.laidOut(list);
        List<FeedItem> items = ((FeedAdapter) list.getAdapter()).getDiffer().getCurrentList();
        int position = adPosition(list);
        assertTrue("an ad item is in the feed", position >= 0);
        // the feed's native ad unit, with the promo as its placeholder, which the card shows (no fill)
        AdItem ad = (AdItem) items.get(position);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.admob_ad_unit_id_feed_native),
                ((AdConfig) ad.adDescriptor).adUnitId);
        assertEquals(AdPlacement.FEED_PROMO_AD, ad.placeholderDescriptor.getNavigation());
        AdPlaceholderView card = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ad_container);
        assertNotNull("the card shows the promo's placeholder", card.placeholderView);
    }

    @Test
    public void thePromoCardOffersALicenceWhoseBuyButtonOpensTheUpsell() throws InterruptedException {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.wallpapers_feed_list);
        int position = adPosition(list);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View card = list.findViewHolderForAdapterPosition(position).itemView;

        // the promo's own view replaced the placeholder: its hero text and buy button
        assertEquals(activity.getString(R.string.promo_hero_title), ((TextView) card.findViewById(R.id.ad_headline)).getText().toString());
        card.findViewById(R.id.ad_call_to_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.buyLicenseUpsellFragment, AppObjects.destination(activity));
    }

    @Test
    public void theAppOpenAdIsRequestedWhenTheAppStarts() throws InterruptedException {
        start();
        String unit = RuntimeEnvironment.getApplication().getString(R.string.admob_ad_unit_id_app_open);
        // the app-open ad stand-in answers the request: no fill
        assertTrue(logged.contains("app open ad for " + unit + ": No fill."));
    }

    @Test
    public void aNavigationAsksForAnInterstitial() throws InterruptedException {
        MainActivity activity = start();
        activity.currentWallpaperManager.update(new CreditsModel.CreditId("waves_1_color_1"), null, "test");
        shadowOf(Looper.getMainLooper()).idle();
        int requests = Collections.frequency(logged, "interstitial: No fill.");
        assertTrue("one is loaded as the navigation is set up", requests > 0);

        // the home feed to the preview: an interstitial before it where the meter allows, else one
        // loaded for the next navigation; on no fill the navigation goes ahead
        activity.openCurrentWallpaper();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.wallpaperPreview, AppObjects.destination(activity));
        assertEquals(requests + 1, Collections.frequency(logged, "interstitial: No fill."));
    }

    @Test
    public void aNavigationHeldForAnInterstitialGoesAheadWhenTheShowEnds() throws InterruptedException {
        MainActivity activity = start();
        InterstitialNavigator navigator = (InterstitialNavigator) activity.navigationController;
        NavigateData settings = activity.navigationActions.settingsRootDestination(null);

        // the loaded ad is spent or gone by the time it is to show: the show fails, the navigation runs
        navigator.navigateWithAd(activity, NavigationMode.NavigateTo, activity.getNavController(), settings,
                new NavigateAction(settings, activity.getNavController()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.settingsRootFragment, AppObjects.destination(activity));
    }
}
