/*
 * Holds references to an info line's icon, title and text views for outside code to fill; the
 * binding itself binds no variables and observes nothing, so its rebind only clears the single
 * dirty bit.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmeto.swirlwalls.R;

/**
 * Binding of view_settings_item_info: an info line with an icon, a title and a text. Its values
 * are set from outside (see items.LayoutItemBinder).
 */
public class ViewSettingsItemInfoBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.info_icon, 1);
        sViewsWithIds.put(R.id.info_title, 2);
        sViewsWithIds.put(R.id.info_text, 3);
    }

    public final ImageView infoIcon;
    public final TextView infoTitle;
    public final TextView infoText;
    private long mDirtyFlags = -1L;

    public ViewSettingsItemInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the static table sends the icon, title and text views to indexes 1 to 3,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ViewSettingsItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.infoIcon = (ImageView) bindings[1];
        this.infoTitle = (TextView) bindings[2];
        this.infoText = (TextView) bindings[3];
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist here, so every id is refused and the views change only through the
        // public fields.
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
            // Nothing is written, so values set by outside code are never overwritten by a rebind.
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
