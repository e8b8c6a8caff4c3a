/*
 * Holds the set-live-wallpaper screen's activate button, looked up by id on the root, and runs an
 * empty bind cycle.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmeto.swirlwalls.R;

import telmeto.wallpaperui.setlivewallpaper.ActivateButton;

/**
 * Binding of fragment_set_live_wallpaper: no bound expressions, only the activate button.
 */
public class FragmentSetLiveWallpaperBinding extends ViewDataBinding {
    public final ActivateButton activateButton;
    private long mDirtyFlags = -1L;

    public FragmentSetLiveWallpaperBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, since nothing in this layout is bound to data.
        super(bindingComponent, root, 0);
        // Looked up directly rather than through an id table; findViewById yields null when the
        // root has no view with this id.
        this.activateButton = root.findViewById(R.id.activateButton);
        invalidateAll();
    }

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
            // Only resets the flag raised by invalidateAll, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
