/*
 * Holds the three views of a licence-check layout: a title, a message and a progress bar, found by
 * id. Nothing is bound, so callers set the texts and progress directly. invalidateAll sets one bit
 * that only makes hasPendingBindings true, and executeBindings just clears it.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmeto.swirlwalls.R;

/**
 * Binding of fragment_license_check (the licence-check sheet): a title, a message and a progress
 * bar; nothing is bound to a view model.
 */
public class LicenseCheckBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView message;
    public final ProgressBar progressBar;
    private long mDirtyFlags = -1L;

    public LicenseCheckBinding(DataBindingComponent bindingComponent, View root) {
        // No LiveData or observable is watched, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.title = root.findViewById(R.id.title);
        this.message = root.findViewById(R.id.message);
        this.progressBar = root.findViewById(R.id.progressBar);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable is refused, since the layout binds none.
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
