/*
 * Holds the views of one feature meter item and a single view-model variable, but binds no
 * expressions. The root FrameLayout and the meterView lookup are fixed in the constructor, and
 * executeBindings only clears the dirty flags. Setting the view model or invalidating marks a flag
 * and requests a rebind. hasPendingBindings therefore stays true until the next binding pass runs.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmeto.swirlwalls.R;

import telmeto.feature.SolmeNixItemViewModel;
import telmeto.feature.SolmeNixView;

/**
 * Binding of fragment_feature_meter_item (one feature meter): the meter view (field state, view
 * id meterView) and its view model; the fragment binds the meter to the view model itself.
 */
public class FeatureMeterBinding extends ViewDataBinding {
    public final FrameLayout root;
    public final SolmeNixView state;
    protected SolmeNixItemViewModel mVm;
    /**
     * Dirty bits: bit 0 marks a new view model and bit 1 marks invalidateAll. The field starts as
     * all ones, so a binding pass is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public FeatureMeterBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields: nothing in this layout is bound to LiveData, so
        // onFieldChange never has a field to report.
        super(bindingComponent, root, 0);
        this.root = (FrameLayout) root;
        this.state = root.findViewById(R.id.meterView);
        setRootTag(root);
        invalidateAll();
    }

    public static FeatureMeterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_feature_meter_item, root, attachToRoot);
    }

    public static FeatureMeterBinding bind(View view) {
        return androidx.databinding.DataBindingUtil.bind(view);
    }

    public SolmeNixItemViewModel getVm() {
        return mVm;
    }

    public void setVm(SolmeNixItemViewModel vm) {
        // The reference is stored before flagging so the requested pass sees it. executeBindings
        // never reads it, so it serves only getVm.
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // variableId is not checked: any null or SolmeNixItemViewModel is taken as the vm, and
        // every other value is refused with false.
        if (value == null || value instanceof SolmeNixItemViewModel) {
            setVm((SolmeNixItemViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 1 alone, replacing any earlier bits. executeBindings reads none of them,
            // so a non-zero value is all that keeps a pass pending.
            mDirtyFlags = 2L;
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
