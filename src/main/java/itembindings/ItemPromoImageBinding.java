package itembindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmeto.swirlwalls.R;

import ads.promo.PromoItemImage;

/**
 * Binding of item_promo_image: one upgrade card; its image is the card's background drawable,
 * when it has one.
 */
public class ItemPromoImageBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ImageView image;
    protected PromoItemImage mItem;
    private long mDirtyFlags = -1L;

    public ItemPromoImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) root;
        this.image = root.findViewById(R.id.image);
        invalidateAll();
    }

    public PromoItemImage getItem() {
        return mItem;
    }

    public void setItem(PromoItemImage item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value == null || value instanceof PromoItemImage) {
            setItem((PromoItemImage) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PromoItemImage item = mItem;
        if ((dirtyFlags & 3L) != 0L) {
            Integer background = item != null ? item.getBackgroundDrawable() : null;
            if (background != null) {
                image.setImageResource(background);
            } else {
                image.setImageDrawable(null);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
