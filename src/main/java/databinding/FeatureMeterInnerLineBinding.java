/*
 * Wraps the root of the meter's line layout, which has no child views and no variables. It
 * provides the inflated view through the usual binding API and keeps only the dirty flag the base
 * class needs.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telmeto.swirlwalls.R;

/** What the data-binding compiler generates for feature_meter_inner_line: a line marker inside the meter (root only). */
public class FeatureMeterInnerLineBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public FeatureMeterInnerLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        // invalidateAll sets bit 1 and requests a rebind. The pass then just clears the flag, so
        // hasPendingBindings turns false after the first pass and stays false until invalidateAll
        // is called again.
        invalidateAll();
    }

    public static FeatureMeterInnerLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.feature_meter_inner_line, root, attachToRoot);
    }

    public static FeatureMeterInnerLineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeatureMeterInnerLineBinding bind(View view) {
        return androidx.databinding.DataBindingUtil.bind(view);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout declares no variables, so every setVariable call is declined with false.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole pass. Nothing in the layout depends on data.
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
