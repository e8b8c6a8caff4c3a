/*
 * Inflates data-binding layouts and registers a ResetOnDestroy observer on the owner's lifecycle
 * that holds a clearing callback for the new binding. The LiveData variants use
 * ClearBindingDataOnDestroy, which detaches the binding and empties the LiveData when invoked. The
 * direct-binding variants use ClearBindingsOnDestroy, which posts that work to the main handler.
 * Every short overload passes attachOnAdd as false, leaving the caller to add the root view.
 */
package action.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class DataBindingInflater {
    /**
     * The methods are static, so this instance only serves as the receiver argument of
     * inflateLiveData$default.
     */
    public static final DataBindingInflater instance = new DataBindingInflater();

    public static <T extends ViewDataBinding> LiveData<T> inflateLiveData(LifecycleOwner lifecycleOwner, LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachOnAdd) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The raw MutableLiveData takes the caller's T only through the unchecked return.
        MutableLiveData liveData = new MutableLiveData();
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, attachOnAdd);
        liveData.setValue(binding);
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullParameter(liveData, "bindingData");
        // The observer keeps a reference to the LiveData so the callback can later read the
        // binding and null it.
        lifecycle.addObserver(new ResetOnDestroy(new ClearBindingDataOnDestroy(liveData)));
        return liveData;
    }

    public static <T extends ViewDataBinding> T inflateBinding(LifecycleOwner lifecycleOwner, LayoutInflater inflater, int layoutId, ViewGroup container, boolean attachOnAdd) {
        // Unlike inflateLiveData, this overload does not null-check lifecycleOwner or inflater up
        // front.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, container, attachOnAdd);
        // A null binding throws here, before any observer is registered.
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(…r, layoutId, parent, add)");
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        // The one-element array is the mutable slot that ClearBindingRunnable later reads and
        // nulls.
        lifecycle.addObserver(new ResetOnDestroy(new ClearBindingsOnDestroy(new ViewDataBinding[]{binding})));
        // Unchecked cast: a T that does not match the layout's generated binding class fails with
        // ClassCastException where the caller assigns the result.
        return (T) binding;
    }

    public static View inflateRootView(LifecycleOwner lifecycleOwner, LayoutInflater inflater, int layoutId, ViewGroup parent) {
        // Only the root view is returned, yet the binding is still registered for clearing on the
        // owner's lifecycle.
        View root = inflateBinding(lifecycleOwner, inflater, layoutId, parent, false).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflateUnpacked<ViewData…utId, parent, false).root");
        return root;
    }

    public static LiveData inflateLiveData$default(DataBindingInflater dataBindingInflater, LifecycleOwner lifecycleOwner, LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachOnAdd, int mask) {
        // Bit value 16 marks attachOnAdd as omitted and makes it false. For example, mask 16 with
        // true passed gives false, while mask 0 keeps the passed value; other bits are ignored.
        if ((mask & 16) != 0) {
            attachOnAdd = false;
        }
        return dataBindingInflater.inflateLiveData(lifecycleOwner, inflater, layoutId, parent, attachOnAdd);
    }

    /** A binding inflated without attaching it, held in a LiveData (same as inflateLiveData). */
    public static <T extends ViewDataBinding> LiveData<T> inflate(LifecycleOwner lifecycleOwner, LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return inflateLiveData(lifecycleOwner, inflater, layoutId, parent, false);
    }

    /** The root view of a binding inflated without attaching it (same as inflateRootView). */
    public static View inflateView(LifecycleOwner lifecycleOwner, LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return inflateRootView(lifecycleOwner, inflater, layoutId, parent);
    }

    /** Inflates a binding that is not attached to container. */
    public static <T extends ViewDataBinding> T inflateBinding(LifecycleOwner lifecycleOwner, LayoutInflater inflater, int layoutId, ViewGroup container) {
        return inflateBinding(lifecycleOwner, inflater, layoutId, container, false);
    }

    /** Inflates a binding that is not attached to parent, held in a LiveData. */
    public static <T extends ViewDataBinding> LiveData<T> inflateLiveData(LifecycleOwner lifecycleOwner, LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return inflateLiveData(lifecycleOwner, inflater, layoutId, parent, false);
    }

    /** Inflates a fragment's binding, not attached to container, held for the fragment's view lifetime. */
    public static <T extends ViewDataBinding> LiveData<T> inflateFragmentLiveData(androidx.fragment.app.Fragment fragment, LayoutInflater inflater, int layoutId, ViewGroup container) {
        // getViewLifecycleOwner throws when the fragment has no view, so call this from
        // onCreateView or later, before onDestroyView.
        return inflateLiveData(fragment.getViewLifecycleOwner(), inflater, layoutId, container, false);
    }
}
