/*
 * Holds the container, title and summary views of a promo text card. It has no bound variables, so
 * a rebind only clears the dirty flag, and the views keep the text that the layout or the caller
 * gives them.
 */
package itembindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmeto.swirlwalls.R;

/** Binding of item_promo_text: a promo card with a title and a summary. */
public class ItemPromoTextBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView title;
    public final TextView summary;
    private long mDirtyFlags = -1L;

    public ItemPromoTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root must be the layout's LinearLayout, or this cast throws.
        this.container = (LinearLayout) root;
        this.title = root.findViewById(R.id.title);
        this.summary = root.findViewById(R.id.summary);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable is rejected, because this layout binds none.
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
        // There is nothing to push into the views; clearing the flag makes hasPendingBindings
        // report false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
