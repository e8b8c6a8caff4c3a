/*
 * Holds the views of a layout with a FrameLayout root and binds one variable, the view model, to
 * the purchase button. setViewModel and invalidateAll set the dirty bit and request a rebind;
 * executeBindings then clears the bit and installs a click listener built from the view model held
 * at that moment.
 */
package app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import com.telmeto.swirlwalls.R;

import app.upsell.UpsellViewModel;

/**
 * Binding of fragment_buy_license_upsell: the toolbar, the content column with the stub the
 * flavour's premium-features layout is inflated into, and the purchase button, whose click goes to
 * the view model.
 */
public class BuyLicenseUpsellBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout overviewContent;
    public final MaterialToolbar overviewToolbar;
    public final ViewStubProxy promoItemUpsellStub;
    public final ExtendedFloatingActionButton actionButton;
    private UpsellViewModel mViewModel;
    /**
     * Starts as all bits set, then the constructor's invalidateAll narrows it to bit 1, the only
     * bit this binding uses.
     */
    private long mDirtyFlags = -1L;

    public BuyLicenseUpsellBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so there is never a field change for onFieldChange to handle.
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) root;
        this.overviewContent = root.findViewById(R.id.overviewContent);
        this.overviewToolbar = root.findViewById(R.id.overviewToolbar);
        // Wrapping the stub in a ViewStubProxy lets the premium-features layout be inflated later
        // while the binding still has a handle to it.
        this.promoItemUpsellStub = new ViewStubProxy((ViewStub) root.findViewById(R.id.promoItemUpsellStub));
        this.actionButton = root.findViewById(R.id.actionButton);
        invalidateAll();
    }

    public UpsellViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(UpsellViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // variableId is not checked: any null or UpsellViewModel value becomes the view model, so
        // passing null clears it, and any other type returns false.
        if (value == null || value instanceof UpsellViewModel) {
            setViewModel((UpsellViewModel) value);
            return true;
        }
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
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        final UpsellViewModel viewModel = mViewModel;
        // findViewById returns null when the layout has no such id, so the listener is only set
        // when the button exists.
        if (actionButton != null) {
            // The lambda holds the view model of this pass, so a later setViewModel takes effect
            // only after the next rebind. A null view model removes the listener.
            actionButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onPurchaseClicked());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
