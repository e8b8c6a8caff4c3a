package upgrade;

import ads.AdIdentity;

import ads.promo.PromoItem;
import ads.promo.PromoItemImage;
import ads.promo.PromoItemText;

import analytics.AnalyticsEventArgument;
import analytics.BaseAnalyticsLogger;

import androidx.lifecycle.ViewModel;

import com.telmeto.swirlwalls.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * [ViewModel] for the upgrade screen.
 */
public final class UpgradeViewModel extends ViewModel {

    /**
     * Whether the impression has been tracked.
     */
    public boolean impressionTracked;

    /**
     * The analytics manager.
     */
    public final BaseAnalyticsLogger analyticsManager;

    /**
     * Determines the SKU of the item to buy.
     */
    public UpgradeSkuProvider upgradeSkuProvider;

    /**
     * Builds the promo items: six generated items, the one matching the sku moved to the front,
     * framed by a header and a footer text item.
     *
     * @param sku The SKU to move to the front.
     *
     * @return The promo items in display order.
     */
    public final List<PromoItem> buildItems(String sku) {
        AdIdentity itemGenerator = new AdIdentity(1);
        ArrayList<PromoItem> list = new ArrayList<>();
        // Generates six items, for i from 0 to 5.
        for (int i = 0; i <= 5; i++) {
            list.add(itemGenerator.nextItem());
        }

        // Find the first image item matching the sku.
        PromoItem selected = null;
        for (PromoItem item : list) {
            if (item instanceof PromoItemImage) {
                Objects.requireNonNull((PromoItemImage) item);
                if (Intrinsics.areEqual(((PromoItemImage) item).promoCategory, sku)) {
                    selected = item;
                    break;
                }
            }
        }
        // Moving the match to index 0 keeps the others in generated order. With no match, the
        // generated order stays as it is.
        if (selected != null) {
            list.remove(selected);
            list.add(0, selected);
        }

        // The header is inserted after the reorder, so it sits above the selected item. The footer
        // goes last, giving eight items in all.
        list.add(0, new PromoItemText(null, Integer.valueOf(R.string.upgrade_screen_items_header), null, null, 0, 29));
        list.add(list.size(),
                new PromoItemText(null, Integer.valueOf(R.string.upgrade_screen_items_footer), null, null, 0, 29));
        return list;
    }

    /**
     * Tracks an impression only once. Repeated calls are ignored.
     *
     * @param promoCategory The promo category.
     * @param upgradeReferrer The upgrade referrer.
     */
    public final void trackImpressionOnce(String promoCategory, String upgradeReferrer) {
        // impressionTracked is set only after logEvent returns, so if logging throws, the next
        // call logs again.
        if (!this.impressionTracked) {
            BaseAnalyticsLogger logger = this.analyticsManager;
            Objects.requireNonNull(logger);
            logger.logEvent("upgrade_screen_impression",
                    CollectionsKt.listOf(new AnalyticsEventArgument[]{
                            new AnalyticsEventArgument("promo_category", promoCategory),
                            new AnalyticsEventArgument("upgrade_referrer", upgradeReferrer)}));
            this.impressionTracked = true;
        }
    }

    /**
     * The stored provider is read again by PurchaseFlow each time a purchase starts.
     */
    public UpgradeViewModel(BaseAnalyticsLogger analyticsManager, UpgradeSkuProvider upgradeSkuManager) {
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        Intrinsics.checkNotNullParameter(upgradeSkuManager, "upgradeSkuManager");
        this.analyticsManager = analyticsManager;
        this.upgradeSkuProvider = upgradeSkuManager;
    }

    /**
     * @return The image items of [buildItems].
     */
    public final List<PromoItemImage> getUpgradeItems(String sku) {
        // This drops the header and footer text items, so at most six image items remain.
        List<PromoItem> list = buildItems(sku);
        ArrayList imageItems = new ArrayList<>();
        for (Object item : (ArrayList) list) {
            if (item instanceof PromoItemImage) {
                imageItems.add(item);
            }
        }
        return imageItems;
    }
}
