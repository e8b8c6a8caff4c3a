package app.ads.feed;

import items.AdItem;

/** Supplies inline ad items for the wallpaper feed. */
public interface AdProvider {

    boolean isAvailable();

    /**
     * Returns an ad item for the promo ad.
     */
    AdItem getPromoAd();

    /**
     * adIndex is the inline slot being filled; the result may be null.
     */
    AdItem getFeedAd(int adIndex);

    /** The inline ad the feed shows now: its first slot's ad while ads are available, else null. */
    default items.AdItem currentAd() {
        return isAvailable() ? getFeedAd(0) : null;
    }
}
