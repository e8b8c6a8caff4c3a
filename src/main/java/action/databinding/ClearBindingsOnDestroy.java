package action.databinding;

import an.j_2;

import androidx.databinding.ViewDataBinding;

import om.o_2;
import zm.a_2;

public final class ClearBindingsOnDestroy extends j_2 implements a_2 {
    public final ViewDataBinding[] bindings;

    public ClearBindingsOnDestroy(ViewDataBinding[] viewDataBindingArr) {
        super(0);
        this.bindings = viewDataBindingArr;
    }

    @Override
    public Object invoke() {
        // Clearing is posted to ResetOnDestroy.mainHandler instead of being done inline, so it
        // happens after invoke returns.
        ResetOnDestroy.mainHandler.post(new ClearBindingRunnable(this));
        return o_2.a;
    }
}
