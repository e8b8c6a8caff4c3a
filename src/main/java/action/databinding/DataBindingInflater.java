package action.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Inflates binding layouts and registers a ResetOnDestroy with the owner's lifecycle for each
 * binding.
 */
public final class DataBindingInflater {
    public static final DataBindingInflater instance = new DataBindingInflater();

    /**
     * The binding is put into the returned LiveData. ClearBindingDataOnDestroy reads it from there
     * and throws if it is already null.
     */
    public final <T extends ViewDataBinding> LiveData<T> inflateLiveData(r_2 lifecycleOwner, LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachOnAdd) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        MutableLiveData liveData = new MutableLiveData();
        ViewDataBinding binding = f_2.c(inflater, layoutId, parent, attachOnAdd);
        liveData.l(binding);
        l_2 lifecycle = lifecycleOwner.b();
        ResetOnDestroy companion = ResetOnDestroy.companion;
        Intrinsics.checkNotNullParameter(liveData, "bindingData");
        lifecycle.a(new ResetOnDestroy(new ClearBindingDataOnDestroy(liveData)));
        return liveData;
    }

    public final <T extends ViewDataBinding> T inflateBinding(r_2 lifecycleOwner, LayoutInflater inflater, int layoutId, ViewGroup container, boolean attachOnAdd) {
        ViewDataBinding binding = f_2.c(inflater, layoutId, container, attachOnAdd);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(…r, layoutId, parent, add)");
        l_2 lifecycle = lifecycleOwner.b();
        ResetOnDestroy companion = ResetOnDestroy.companion;
        // The binding is kept in a one-element array so ClearBindingRunnable can null that slot
        // after clearing it.
        lifecycle.a(new ResetOnDestroy(new ClearBindingsOnDestroy(new ViewDataBinding[]{binding})));
        return (T) binding;
    }

    public final View inflateRootView(r_2 lifecycleOwner, LayoutInflater inflater, int layoutId, ViewGroup parent) {
        // attachOnAdd is always false here.
        View root = inflateBinding(lifecycleOwner, inflater, layoutId, parent, false).e;
        Intrinsics.checkNotNullExpressionValue(root, "inflateUnpacked<ViewData…utId, parent, false).root");
        return root;
    }

    public static LiveData inflateLiveData$default(DataBindingInflater dataBindingInflater, r_2 lifecycleOwner, LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachOnAdd, int mask) {
        // Mask bit 16 marks attachOnAdd as omitted and defaults it to false. Other mask bits are
        // ignored.
        if ((mask & 16) != 0) {
            attachOnAdd = false;
        }
        return dataBindingInflater.inflateLiveData(lifecycleOwner, inflater, layoutId, parent, attachOnAdd);
    }

}
