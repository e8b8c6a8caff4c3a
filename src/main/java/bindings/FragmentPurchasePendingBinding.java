/*
 * Binds a pending-purchase screen. Two LiveData strings from PendingPurchaseViewModel fill the
 * title and message views, and the action button pushes a retry event into the view model.
 * mDirtyFlags records what must be redrawn: bits 0 and 1 for the two LiveData fields, bit 2 (value
 * 4) for a new view model and bit 3 (value 8) for a full refresh. setViewModel, onFieldChange and
 * invalidateAll set bits and schedule a rebind, and executeBindings clears them and updates only
 * the views whose bits are set.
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

import app.purchase.PendingPurchaseViewModel;
import kotlin.Unit;

/**
 * Binding of fragment_purchase_pending: the pending title and message of PendingPurchaseViewModel;
 * the action button asks for the licence check again (the view model's retry event).
 */
public class FragmentPurchasePendingBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout unlicensedContainer;
    public final TextView title;
    public final TextView message;
    public final MaterialButton actionButton;
    protected PendingPurchaseViewModel mViewModel;
    /**
     * The constructor's call to invalidateAll replaces this with 8; any nonzero value makes
     * hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public FragmentPurchasePendingBinding(DataBindingComponent bindingComponent, View root) {
        // Local fields: 0 is the title, 1 is the message.
        super(bindingComponent, root, 2);
        this.container = (FrameLayout) root;
        this.unlicensedContainer = root.findViewById(R.id.unlicensedContainer);
        this.title = root.findViewById(R.id.title);
        this.message = root.findViewById(R.id.message);
        this.actionButton = root.findViewById(R.id.actionButton);
        // The label is set once here rather than bound, so it never changes with the view model.
        this.actionButton.setText(R.string.purchase_pending_check_again);
        this.actionButton.setOnClickListener(v -> {
            // Copying the field into a local means the null check and the call use the same
            // reference.
            PendingPurchaseViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.retryEvent.setValue(Unit.INSTANCE);
            }
        });
        invalidateAll();
    }

    public PendingPurchaseViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(PendingPurchaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 (value 4) falls inside both masks in executeBindings, so a new view model
            // refreshes both the title and the message.
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // variableId is not checked. Any id is taken as long as the value is null or a
        // PendingPurchaseViewModel, and null clears the view model so the views then show no text.
        if (value == null || value instanceof PendingPurchaseViewModel) {
            setViewModel((PendingPurchaseViewModel) value);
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
        PendingPurchaseViewModel viewModel = mViewModel;
        // With no view model both sources are null, and passing null to updateLiveDataRegistration
        // drops any observer left on the previous view model's LiveData.
        LiveData<String> titleText = viewModel != null ? viewModel.pendingTitle : null;
        LiveData<String> messageText = viewModel != null ? viewModel.pendingMessage : null;
        updateLiveDataRegistration(0, titleText);
        updateLiveDataRegistration(1, messageText);
        // 13 is 8 | 4 | 1: a full refresh, a new view model or a title change. For example, a
        // message change alone leaves the flags at 2. Since 2 & 13 is 0 the title is skipped,
        // while 2 & 14 is 2 so the message is redrawn.
        if ((dirtyFlags & 13L) != 0L) {
            title.setText(titleText != null ? titleText.getValue() : null);
        }
        if ((dirtyFlags & 14L) != 0L) {
            message.setText(messageText != null ? messageText.getValue() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 or 1 becomes dirty value 1 or 2. Returning true tells ViewDataBinding to
        // schedule a rebind.
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
