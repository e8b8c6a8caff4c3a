/*
 * Builds a FeedAdProvider from a hand-set arbitrator, the real AdItemFactory and the app's
 * strings, then checks which AdItem getFeedAd returns for each allowed and kind setting, and that
 * getPromoAd returns the promo item even while inline ads are off. Each test sets the arbitrator's
 * fields before calling the provider. The last test changes kind between two calls, so it relies
 * on the provider asking the arbitrator again on every call.
 */
package app.ads.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ads.promo.InlineAdDescriptorPromo;
import app.ads.inline.AdConfig;
import com.telmeto.swirlwalls.R;
import items.AdItem;
import items.AdItemFactory;
import strings.StringRepository;
import telmeto.navigation.AdPlacement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Feed ad slots: no slot while inline ads are not allowed; kind 0 is the app's own promo card
 * alone; kinds 1 and 2 are an AdMob unit (video, native) with a promo card as its fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdProviderTest {

    /**
     * Its answers are plain fields the tests set; selectAdKind ignores the index, so the index
     * passed to getFeedAd (0, 1 or 3) never changes the kind.
     */
    private static final class Arbitrator implements InlineAdArbitrator {
        boolean allowed;
        int kind;

        @Override public boolean isAllowed() { return allowed; }
        @Override public int selectAdKind(int adIndex) { return kind; }
    }

    /**
     * JUnit builds a new instance for each test, so every test starts with allowed false and kind
     * 0 until it sets them.
     */
    private final Arbitrator arbitrator = new Arbitrator();
    /**
     * The assertions read the expected unit ids through this same repository, so expected and
     * actual ids come from the same resources.
     */
    private final StringRepository strings = new StringRepository(RuntimeEnvironment.getApplication());
    private final FeedAdProvider provider = new FeedAdProvider(arbitrator, new AdItemFactory(), strings);

    @Test
    public void noFeedAdWhileInlineAdsAreNotAllowed() {
        arbitrator.allowed = false;

        assertNull(provider.getFeedAd(0));
        // The promo card does not ask the arbitrator.
        AdItem promo = provider.getPromoAd();
        assertTrue(promo.adDescriptor instanceof InlineAdDescriptorPromo);
        assertEquals(AdPlacement.FEED_PROMO_AD, promo.adDescriptor.getNavigation());
    }

    @Test
    public void kindZeroIsThePromoCardAlone() {
        arbitrator.allowed = true;
        arbitrator.kind = 0;

        AdItem item = provider.getFeedAd(3);

        assertTrue(item.adDescriptor instanceof InlineAdDescriptorPromo);
        assertEquals(AdPlacement.FEED_PROMO_AD, item.adDescriptor.getNavigation());
        // The promo alone has no placeholder, unlike the AdMob kinds, which keep a promo behind
        // them.
        assertNull(item.placeholderDescriptor);
    }

    @Test
    public void admobKindsUseTheirUnitWithAPromoFallback() {
        arbitrator.allowed = true;

        arbitrator.kind = 1;
        AdItem video = provider.getFeedAd(0);
        assertEquals(strings.getString(R.string.admob_ad_unit_id_feed_native_video), ((AdConfig) video.adDescriptor).adUnitId);
        // The video item's own navigation is the AdMob placement, while its placeholder keeps the
        // promo placement.
        assertSame(AdPlacement.FEED_ADMOB_AD, video.adDescriptor.getNavigation());
        assertEquals(AdPlacement.FEED_PROMO_AD, video.placeholderDescriptor.getNavigation());

        arbitrator.kind = 2;
        AdItem nativeAd = provider.getFeedAd(1);
        // Kind 2 maps to the plain native unit; this item's own navigation is not checked.
        assertEquals(strings.getString(R.string.admob_ad_unit_id_feed_native), ((AdConfig) nativeAd.adDescriptor).adUnitId);
        assertEquals(AdPlacement.FEED_PROMO_AD, nativeAd.placeholderDescriptor.getNavigation());
    }
}
