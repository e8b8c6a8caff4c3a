/*
 * Shows PurchaseFailedViewModel's title and message on the pending-purchase-failed screen,
 * observed as local fields 0 and 1. executeBindings uses a separate mask for each view, so a
 * change in one LiveData rewrites only that view. A new model (bit 2) or invalidateAll (bit 3)
 * rewrites both. The retry button posts fresh upsell arguments to the current model's
 * navigationEvent at click time.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import com.telmeto.swirlwalls.R;

import app.navargs.BuyLicenseUpsellNavigationArguments;
import app.purchase.PurchaseFailedViewModel;
import telmeto.navigation.AdPlacement;

/**
 * Binding of fragment_pending_purchase_failed: the title and message of PurchaseFailedViewModel;
 * the retry button goes back to the buy-licence upsell (the view model's navigation event).
 */
public class FragmentPendingPurchaseFailedBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout unlicensedContainer;
    public final TextView title;
    public final TextView message;
    public final MaterialButton retryButton;
    protected PurchaseFailedViewModel mViewModel;
    /**
     * Bits 0-1 are the local fields, bit 2 a new model and bit 3 invalidateAll. All are set at
     * start, so the first pass writes both views.
     */
    private long mDirtyFlags = -1L;

    public FragmentPendingPurchaseFailedBinding(DataBindingComponent bindingComponent, View root) {
        // Local fields: 0 is the title, 1 is the message.
        super(bindingComponent, root, 2);
        this.container = (FrameLayout) root;
        this.unlicensedContainer = root.findViewById(R.id.unlicensedContainer);
        this.title = root.findViewById(R.id.title);
        this.message = root.findViewById(R.id.message);
        this.retryButton = root.findViewById(R.id.retryButton);
        this.retryButton.setOnClickListener(v -> {
            // A click before any model is set finds null and does nothing.
            PurchaseFailedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // A pending purchase is reported by notification, so that is the referrer; the
                // upsell opens its purchase sheet at once.
                viewModel.navigationEvent.setValue(new BuyLicenseUpsellNavigationArguments(
                        false, AdPlacement.NOTIFICATION, null, true));
            }
        });
        invalidateAll();
    }

    public PurchaseFailedViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(PurchaseFailedViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 4L (bit 2) falls within both masks of executeBindings, so a new model refreshes
            // title and message.
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id is not checked; null is accepted and clears the model.
        if (value == null || value instanceof PurchaseFailedViewModel) {
            setViewModel((PurchaseFailedViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PurchaseFailedViewModel viewModel = mViewModel;
        LiveData<String> titleText = viewModel != null ? viewModel.title : null;
        LiveData<String> messageText = viewModel != null ? viewModel.message : null;
        // Registered on each pass regardless of the flags, so the observers track the current
        // model's LiveData.
        updateLiveDataRegistration(0, titleText);
        updateLiveDataRegistration(1, messageText);
        // 13L covers bits 0, 2 and 3, so the title is skipped when only the message changed. For
        // example, flags 2 give 2 & 13 = 0.
        if ((dirtyFlags & 13L) != 0L) {
            title.setText(titleText != null ? titleText.getValue() : null);
        }
        // 14L covers bits 1, 2 and 3. With flags 2 this gives 2 & 14 = 2, so only the message is
        // rewritten.
        if ((dirtyFlags & 14L) != 0L) {
            message.setText(messageText != null ? messageText.getValue() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only for the two registered ids, marking 1L or 2L so the matching mask
        // picks up the change.
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
