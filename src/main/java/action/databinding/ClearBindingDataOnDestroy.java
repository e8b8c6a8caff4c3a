/*
 * Detaches the ViewDataBinding held in a MutableLiveData from its lifecycle owner, then sets the
 * LiveData to null. DataBindingInflater.inflateLiveData wraps it in ResetOnDestroy as a lifecycle
 * observer.
 */
package action.databinding;

import kotlin.jvm.internal.Lambda;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearBindingDataOnDestroy extends Lambda implements Function0 {
    public final MutableLiveData bindingData;

    public ClearBindingDataOnDestroy(MutableLiveData liveData) {
        super(0);
        this.bindingData = liveData;
    }

    @Override
    public Object invoke() {
        ViewDataBinding value = (ViewDataBinding)bindingData.getValue();
        // Throws if the LiveData is already empty, so a second run fails instead of doing nothing.
        if (value == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        value.setLifecycleOwner(null);
        this.bindingData.setValue(null);
        return Unit.INSTANCE;
    }
}
