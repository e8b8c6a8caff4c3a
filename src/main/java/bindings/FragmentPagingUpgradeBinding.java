/*
 * Gives typed access to the paging upgrade screen's views and has no variables or observed values.
 * The constructor looks up the toolbar, pager, page indicator and upgrade button. It wraps the
 * included promo view in its own ItemPromoTextBinding and fills that card's title and summary with
 * fixed strings. setVariable refuses everything and executeBindings only clears the flag, so after
 * construction all content comes from the screen that owns the binding.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import com.telmeto.swirlwalls.R;

import itembindings.ItemPromoTextBinding;
import swipe.PageIndicatorView;
import telmeto.upgrade.AutoScrollViewPager;

/**
 * Binding of fragment_paging_upgrade: toolbar, auto-scrolling pager with its page indicator, the
 * feature-comparison card (an included item_promo_text, with the offer's texts) and the upgrade
 * button. The screen sets them up itself.
 */
public class FragmentPagingUpgradeBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final MaterialToolbar toolbar;
    public final AutoScrollViewPager viewPager;
    public final PageIndicatorView pageIndicator;
    public final ItemPromoTextBinding promoItemUpsell;
    public final MaterialButton upgradeButton;
    private long mDirtyFlags = -1L;

    public FragmentPagingUpgradeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.viewPager = root.findViewById(R.id.viewPager);
        this.pageIndicator = root.findViewById(R.id.pageIndicator);
        // ItemPromoTextBinding is constructed directly over the view found by id, so
        // promoItemUpsell exposes that card's own views.
        this.promoItemUpsell = new ItemPromoTextBinding(bindingComponent, root.findViewById(R.id.promoItemUpsell));
        this.promoItemUpsell.title.setText(R.string.promo_hero_title);
        this.promoItemUpsell.summary.setText(R.string.promo_hero_body);
        this.upgradeButton = root.findViewById(R.id.upgradeButton);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the pending pass and keeps hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
