package action.databinding;

import an.j_2;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.y_2;

import om.o_2;
import zm.a_2;

public final class ClearBindingDataOnDestroy extends j_2 implements a_2 {
    public final y_2 bindingData;

    public ClearBindingDataOnDestroy(y_2 liveData) {
        super(0);
        this.bindingData = liveData;
    }

    @Override
    public Object invoke() {
        // Unlike ClearBindingsOnDestroy, this runs inline. A second call throws, because the first
        // call empties the LiveData.
        ViewDataBinding value = (ViewDataBinding)bindingData.d();
        if (value == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        value.s(null);
        this.bindingData.m(null);
        return o_2.a;
    }
}
