/*
 * Binds the settings pager layout. Its views are looked up once and handed to SettingsBinding as
 * typed fields. The layout has no variables or observed data, so the binding only keeps a single
 * dirty bit, which executeBindings clears.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telmeto.swirlwalls.R;
import com.google.android.material.tabs.TabLayout;

public class SettingsPagerBindingImpl extends SettingsBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // The toolbar, container, tabs and pager go to slots 1 to 4 of the five-slot array; slot 0
        // holds the root.
        sparseIntArray.put(R.id.trigger_picker_toolbar, 1);
        viewIdMap.put(R.id.container, 2);
        viewIdMap.put(R.id.tabs, 3);
        viewIdMap.put(R.id.viewpager, 4);
    }

    public SettingsPagerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    // The views are mapped once and handed over so the super constructor can use them.
    private SettingsPagerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // 0 observer slots; the toolbar in slot 1 becomes both divider and defaultToolbar, and the
        // pager in slot 4 becomes both viewPager and viewpager.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[2], (TabLayout) bindings[3], (View) bindings[1], (ViewPager) bindings[4]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so a pass only clears the flag, which makes
            // hasPendingBindings false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No LiveData or observable is registered, so no change ever needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, although none is stored.
        return true;
    }
}
