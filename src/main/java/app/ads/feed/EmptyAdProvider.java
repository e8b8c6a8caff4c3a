/*
 * Null-object provider: it reports ads as never available and returns null for every feed and
 * promo request, whatever the index.
 */
package app.ads.feed;

import androidx.annotation.Nullable;

import items.AdItem;

public final class EmptyAdProvider implements AdProvider {

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Nullable
    @Override
    public AdItem getFeedAd(int index) {
        return null;
    }

    @Nullable
    @Override
    public AdItem getPromoAd() {
        return null;
    }
}
