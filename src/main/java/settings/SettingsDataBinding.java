/*
 * Binding for that layout with no variables. It maps the layout's views into a five-slot array,
 * hands them to SettingsBindingBase and keeps only a dirty flag. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package settings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.telmeto.swirlwalls.R;

public class SettingsDataBinding extends SettingsBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root view. These ids fill slots 1 to 4, which the constructor casts to
        // divider start, divider end, title and help icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_group_divider_start, 1);
        sViewsWithIds.put(R.id.settings_group_divider_end, 2);
        sViewsWithIds.put(R.id.settings_title, 3);
        sViewsWithIds.put(R.id.help_icon, 4);
    }

    /**
     * Starts at -1, so a pending rebind is reported even before the constructor's invalidateAll
     * runs; every later access is synchronized on this binding.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public SettingsDataBinding(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, bindings(bindingComponent, root));
    }

    private SettingsDataBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (View) bindings[2], (View) bindings[1], (TextView) bindings[3]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets the data-binding library find the binding again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    private static Object[] bindings(
            DataBindingComponent bindingComponent, View root) {
        Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        return bindings;
    }

    @Override
    public boolean onFieldChange(int localFieldId,
                                 Object variable, int fieldId) {
        switch (localFieldId) {
            default:
                // No observable fields are bound, so no field change ever triggers a rebind.
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
