package upgrade;

import telmeto.upgrade.UpgradeScrollFragment;

import ads.promo.PromoItemImage;

import android.view.View;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes clicks on a promo item to the adapter's click listener.
 */
public final class UpgradeClickListener implements View.OnClickListener {

    /**
     * The item that contains the clicked view.
     */
    public final PromoItemImage item;

    /**
     * The adapter that contains the item.
     */
    public final UpgradeScrollFragment.PromoAdapter listener;

    @Override
    public final void onClick(View view) {
        // requireNonNull throws NullPointerException for a null item before the adapter's listener
        // is called.
        Function1<String, Unit> clickListener = listener.getClickListener();
        Objects.requireNonNull(item);
        clickListener.invoke(item.getNavActionId());
    }

    public UpgradeClickListener(PromoItemImage item, UpgradeScrollFragment.PromoAdapter listener, int position) {
        this.item = item;
        this.listener = listener;
    }
}
