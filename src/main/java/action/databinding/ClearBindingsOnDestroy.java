/*
 * Defers clearing its binding array by posting a ClearBindingRunnable to
 * ResetOnDestroy.mainHandler, rather than clearing inline when invoked.
 */
package action.databinding;

import kotlin.jvm.internal.Lambda;

import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearBindingsOnDestroy extends Lambda implements Function0 {
    /**
     * A one-element array, so the runnable can null the shared slot in place; only index 0 is
     * read.
     */
    public final ViewDataBinding[] bindings;

    public ClearBindingsOnDestroy(ViewDataBinding[] viewDataBindingArr) {
        super(0);
        this.bindings = viewDataBindingArr;
    }

    @Override
    public Object invoke() {
        ResetOnDestroy.mainHandler.post(new ClearBindingRunnable(this));
        return Unit.INSTANCE;
    }
}
