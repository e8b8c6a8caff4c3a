/*
 * FeedGrouper that asks SolmeNixManager before placing ads. arrange always delegates to
 * DefaultFeedGrouper. insertItemsEvery either keeps only internal ads or defers entirely to the
 * default five-item stride, depending on whether the DisableFeedVideoAds feature is consumed.
 */
package feed.grouping;

import java.util.List;

import action.ads.inline.AdSourceType;

import telmeto.feature.WallpaperTier;

import app.list.items.FeedItem;

import solmenix.SolmeNixManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import feedentries.AdFeedItem;

public final class FeedVideoAdsGrouper extends FeedGrouper {
    public final DefaultFeedGrouper defaultGrouper;
    public final SolmeNixManager solmeNixManager;

    public FeedVideoAdsGrouper(DefaultFeedGrouper defaultFeedGrouper, SolmeNixManager solmeNixManager) {
        super();
        Intrinsics.checkNotNullParameter(defaultFeedGrouper, "defaultGrouper");
        Intrinsics.checkNotNullParameter(solmeNixManager, "solmeNixManager");
        this.defaultGrouper = defaultFeedGrouper;
        this.solmeNixManager = solmeNixManager;
    }

    @Override
    public List<FeedItem> arrange(List<? extends FeedItem> feedItems) {
        return (List<FeedItem>) this.defaultGrouper.arrange(feedItems);
    }

    @Override
    public void insertItemsEvery(List<FeedItem> feedItems, List<AdFeedItem> adFeedItems, int interval) {
        // With feed video ads disabled, only internal ads are inserted, all at the same position.
        if (this.solmeNixManager.consumeFeature(WallpaperTier.DisableFeedVideoAds)) {
            int i = 0;
            for (Object obj : adFeedItems) {
                int i2 = i + 1;
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                AdFeedItem adFeedItem = (AdFeedItem) obj;
                if (adFeedItem.ad.source == AdSourceType.Internal) {
                    // Because every kept ad goes to the same index, each later one lands in front
                    // of the earlier ones: internal ads A then B with interval 0 end up as B, A
                    // starting at index 4.
                    feedItems.add(interval + 4, adFeedItem);
                }
                i = i2;
            }
            return;
        }
        // Only on this path are non-internal ads placed, at interval, interval + 5 and so on.
        this.defaultGrouper.insertItemsEvery(feedItems, adFeedItems, interval);
    }
}
