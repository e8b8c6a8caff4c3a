/*
 * Holds an upgrade screen's toolbar, RecyclerView and upgrade button, and keeps an
 * UpgradeViewModel reference that no view reads. setViewModel sets dirty bit 0 and invalidateAll
 * sets bit 1. executeBindings only clears the flags, so a rebind changes nothing on screen, and
 * the screen fills the list and wires the button itself.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import com.telmeto.swirlwalls.R;

import upgrade.UpgradeViewModel;

/**
 * Binding of fragment_upgrade: the toolbar, the promo list and the upgrade button; the screen
 * sets them up itself, so the view model is only held.
 */
public class FragmentUpgradeBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;
    public final MaterialButton upgradeButton;
    protected UpgradeViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public FragmentUpgradeBinding(DataBindingComponent bindingComponent, View root) {
        // With zero local fields no LiveData or observable is watched, so onFieldChange never
        // receives a change.
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.upgradeButton = root.findViewById(R.id.upgradeButton);
        invalidateAll();
    }

    public UpgradeViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(UpgradeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any variableId is taken if the value is null or an UpgradeViewModel. Anything else
        // returns false and leaves the held view model unchanged.
        if (value == null || value instanceof UpgradeViewModel) {
            setViewModel((UpgradeViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Clearing the flags is the whole pass, so setting a view model only makes
        // hasPendingBindings true until then.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
