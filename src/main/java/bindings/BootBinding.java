/*
 * Wraps the boot screen's root view in a binding with no child view references, variables or
 * observed fields, keeping only a one-bit dirty cycle for pending-binding checks.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_boot: the boot screen has no bound expressions, only its root.
 */
public class BootBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public BootBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local field ids, since nothing is observed.
        super(bindingComponent, root, 0);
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
        // Clearing the bit is the whole bind; hasPendingBindings then returns false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
