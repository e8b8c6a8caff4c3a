/*
 * Binds the add credits screen to a CreditsViewModel. Bits in mDirtyFlags record what must be
 * redrawn: 1 when the observed creditsText LiveData changes, 2 when a new view model is set, and 4
 * on full invalidation. executeBindings takes and clears these bits, moves the observer to the
 * current LiveData, and shows its value. The click listeners read mCreditsViewModel at click time,
 * so they follow whichever view model was set last.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.telmeto.swirlwalls.R;

import telmeto.credits2.CreditsCallbacks;
import telmeto.credits2.CreditsViewModel;

/**
 * Binding of fragment_add_credits_layout (the add credits screen): the view model's creditsText is
 * shown as the balance; the top-up button asks creditsViewModel for a purchase and the watch-ad
 * button for a reward ad. The toolbar and scroll view are set up by the fragment.
 */
public class AddCreditsLayoutBinding extends ViewDataBinding {
    public final MaterialToolbar toolbar;
    public final NestedScrollView contentsScrollView;
    public final TextView creditsText;
    public final Button topUpButton;
    public final Button watchAdButton;
    protected CreditsViewModel mViewModel;
    protected CreditsCallbacks mCreditsViewModel;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 4.
     */
    private long mDirtyFlags = -1L;

    public AddCreditsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Local field 0 is viewModel.creditsText.
        super(bindingComponent, root, 1);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.contentsScrollView = root.findViewById(R.id.contentsScrollView);
        this.creditsText = root.findViewById(R.id.creditsText);
        this.topUpButton = root.findViewById(R.id.topUpButton);
        this.watchAdButton = root.findViewById(R.id.watchAdButton);
        // Clicks that arrive before callbacks are set are ignored.
        this.topUpButton.setOnClickListener(view -> {
            CreditsCallbacks callbacks = mCreditsViewModel;
            if (callbacks != null) {
                callbacks.onPurchaseRequested();
            }
        });
        this.watchAdButton.setOnClickListener(view -> {
            CreditsCallbacks callbacks = mCreditsViewModel;
            if (callbacks != null) {
                callbacks.onRewardAdRequested();
            }
        });
        invalidateAll();
    }

    public CreditsViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(CreditsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 is set under the lock because executeBindings reads and clears the flags under
            // the same lock.
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    public CreditsCallbacks getCreditsViewModel() {
        return mCreditsViewModel;
    }

    /**
     * No rebind is requested because only the click listeners read this field, and they read it
     * when clicked.
     */
    public void setCreditsViewModel(CreditsCallbacks creditsViewModel) {
        this.mCreditsViewModel = creditsViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // variableId is ignored. Any CreditsViewModel, or null, fills both fields, so null clears
        // them both. Any other type is refused with false.
        if (value == null || value instanceof CreditsViewModel) {
            setViewModel((CreditsViewModel) value);
            setCreditsViewModel((CreditsViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces the pending bits; 4 alone still passes the mask in
            // executeBindings.
            mDirtyFlags = 4L;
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
            // The flags are read and cleared together under the lock, so a change that arrives
            // during binding sets a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CreditsViewModel viewModel = mViewModel;
        LiveData<String> text = viewModel != null ? viewModel.creditsText : null;
        // This moves observation to the current view model's LiveData and drops the old one; with
        // no view model it observes nothing.
        updateLiveDataRegistration(0, text);
        // 7 covers all three bits. After setViewModel the flags are 2, and 2 & 7 is nonzero, so
        // the text is set.
        if ((dirtyFlags & 7L) != 0L) {
            // With no view model or no value yet, the text is cleared to null.
            creditsText.setText(text != null ? text.getValue() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the creditsText LiveData, is tracked. A change sets bit 1, and returning
        // true asks for a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
