/*
 * Shows the kill-switch screen's title and message from TitleViewModel's titleLive and
 * messageLive. Both are observed as local fields 0 and 1, so a change in either marks its bit and
 * triggers another pass. Bit 2 marks a new view model and bit 3 a full invalidation, and
 * executeBindings rewrites both texts when any of these four bits is set. The action button is
 * wired once in the constructor and forwards to the current model's messageEvent at click time.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import com.telmeto.swirlwalls.R;

import viewmodels.TitleViewModel;

/**
 * Binding of fragment_app_kill_switch_triggered: the kill-switch screen's title and message from the view model; the action button sends
 * the view model's message event (the store link).
 */
public class FragmentAppKillSwitchTriggeredBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final TextView title;
    public final TextView message;
    public final MaterialButton actionButton;
    protected TitleViewModel mViewModel;
    /**
     * Starts as all ones, so the first pass gets through the 15L mask.
     */
    private long mDirtyFlags = -1L;

    public FragmentAppKillSwitchTriggeredBinding(DataBindingComponent bindingComponent, View root) {
        // Local fields: 0 is the title, 1 is the message.
        super(bindingComponent, root, 2);
        this.container = (FrameLayout) root;
        this.title = root.findViewById(R.id.title);
        this.message = root.findViewById(R.id.message);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.actionButton.setOnClickListener(v -> {
            TitleViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.messageEvent.send(null);
            }
        });
        invalidateAll();
    }

    public TitleViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(TitleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 4L is bit 2, the view model's bit, just above the two local-field bits.
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any variable id is accepted. null clears the model, after which the next pass sets both
        // texts to null.
        if (value == null || value instanceof TitleViewModel) {
            setViewModel((TitleViewModel) value);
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
        // The flags are snapshotted and cleared under the lock, so changes arriving during the
        // pass set fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TitleViewModel viewModel = mViewModel;
        LiveData<String> titleText = viewModel != null ? viewModel.titleLive : null;
        LiveData<String> messageText = viewModel != null ? viewModel.messageLive : null;
        // Registration runs on every pass, even when the texts are skipped, so the observers
        // always follow the current model's LiveData.
        updateLiveDataRegistration(0, titleText);
        updateLiveDataRegistration(1, messageText);
        // 15L covers bits 0-3, so any field change, new model or invalidateAll rewrites both
        // texts. For example, a message change sets 2L, 2 & 15 = 2, and the title is rewritten
        // too.
        if ((dirtyFlags & 15L) != 0L) {
            title.setText(titleText != null ? titleText.getValue() : null);
            message.setText(messageText != null ? messageText.getValue() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
