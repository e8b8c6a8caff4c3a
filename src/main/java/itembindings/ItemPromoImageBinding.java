/*
 * Binds one PromoItemImage to an inflated promo card. The constructor finds the image, title and
 * summary views under the root and marks the whole binding dirty; setItem stores the item, sets
 * its dirty bit and asks for a rebind. The data-binding framework then runs executeBindings, which
 * pushes the item's background drawable and its title and summary resource ids into the views. The
 * dirty flags are the state shared by the setters and that pass, and they are read and written
 * only while holding this binding's monitor.
 */
package itembindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmeto.swirlwalls.R;

import ads.promo.PromoItemImage;

/**
 * Binding of item_promo_image: one upgrade card with its title and summary; its image is the
 * card's background drawable, when it has one.
 */
public class ItemPromoImageBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ImageView image;
    public final TextView title;
    public final TextView summary;
    protected PromoItemImage mItem;
    private long mDirtyFlags = -1L;

    public ItemPromoImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root must be the layout's FrameLayout, or this cast throws.
        this.container = (FrameLayout) root;
        this.image = root.findViewById(R.id.image);
        this.title = root.findViewById(R.id.title);
        this.summary = root.findViewById(R.id.summary);
        invalidateAll();
    }

    public PromoItemImage getItem() {
        return mItem;
    }

    public void setItem(PromoItemImage item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 1 means the item changed.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id is not checked: null or any PromoItemImage becomes the item, and any
        // other value returns false as not handled.
        if (value == null || value instanceof PromoItemImage) {
            setItem((PromoItemImage) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means rebind everything; it replaces the flags instead of adding to them.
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
            // The flags are read and cleared in one locked step, so a setItem that arrives during
            // the pass sets its bit again and gets another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PromoItemImage item = mItem;
        // 3 is bit 1 (item) plus bit 2 (invalidate), so either one rebinds all three views; a null
        // item clears them.
        if ((dirtyFlags & 3L) != 0L) {
            Integer background = item != null ? item.getBackgroundDrawable() : null;
            if (background != null) {
                image.setImageResource(background);
            } else {
                image.setImageDrawable(null);
            }
            setTextResource(title, item != null ? item.getTitle() : null);
            setTextResource(summary, item != null ? item.getSummary() : null);
        }
    }

    /**
     * text is a string resource id; null empties the view.
     */
    private static void setTextResource(TextView view, Integer text) {
        if (text != null) {
            view.setText(text);
        } else {
            view.setText(null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
