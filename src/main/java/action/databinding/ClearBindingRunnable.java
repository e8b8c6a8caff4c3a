/*
 * Detaches the binding in slot 0 of a ClearBindingsOnDestroy holder's array from its lifecycle
 * owner and nulls that slot. ClearBindingsOnDestroy posts it to ResetOnDestroy.mainHandler.
 */
package action.databinding;

import androidx.databinding.ViewDataBinding;

public final class ClearBindingRunnable implements Runnable {
    public final ClearBindingsOnDestroy holder;

    public ClearBindingRunnable(ClearBindingsOnDestroy clearBindingsOnDestroy) {
        this.holder = clearBindingsOnDestroy;
    }

    @Override
    public final void run() {
        ViewDataBinding viewDataBinding = this.holder.bindings[0];
        // A second run finds the slot already null and throws.
        if (viewDataBinding == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        viewDataBinding.setLifecycleOwner(null);
        this.holder.bindings[0] = null;
    }
}
