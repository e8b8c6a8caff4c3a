/*
 * Puts a TitleItem's title into the section header's text view: the item arrives only through
 * setItem, which flags a rebind, and executeBindings then copies the text.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmeto.swirlwalls.R;

import feeditems.TitleItem;

/**
 * Binding of feed_item_title: the title line of a feed section.
 */
public class FeedItemTitleBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_text, 1);
    }

    public final TextView titleText;
    /**
     * Null until setItem is called; a null item sets the text to null, which the TextView shows as
     * empty.
     */
    private TitleItem mItem;
    private long mDirtyFlags = -1L;

    public FeedItemTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FeedItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing on the item is observed, so the text changes only when
        // setItem or invalidateAll asks for a rebind.
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        invalidateAll();
    }

    public void setItem(TitleItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public TitleItem getItem() {
        return mItem;
    }

    /**
     * Returns false for every id, so the generic viewModel variable cannot set the item; callers
     * use setItem.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // The text is written on every pass whatever the flags hold, since bit 1 is the only one
        // in use.
        TitleItem item = mItem;
        titleText.setText(item != null ? item.title : null);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
