/*
 * Shows the sign-in view model's message in the description text, and exposes the sign-in button
 * and progress bar as fields. The message LiveData is observed as local field 0. Its changes raise
 * bit 1, setViewModel raises bit 2 and invalidateAll sets bit 4, and each pass rewrites the
 * description when any bit in the mask 7 is set.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.gms.common.SignInButton;
import com.telmeto.swirlwalls.R;

import signin.SignInDialogViewModel;

/**
 * Binding of fragment_google_sign_in (the Google sign-in sheet): the view model's message is
 * shown as the description; the sign-in button and progress bar are set up by the fragment.
 */
public class FragmentGoogleSignInBinding extends ViewDataBinding {
    public final TextView description;
    public final SignInButton signInButton;
    public final ProgressBar progressBar;
    protected SignInDialogViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public FragmentGoogleSignInBinding(DataBindingComponent bindingComponent, View root) {
        // Local field 0 is viewModel.message.
        super(bindingComponent, root, 1);
        this.description = root.findViewById(R.id.description);
        this.signInButton = root.findViewById(R.id.signInButton);
        this.progressBar = root.findViewById(R.id.progressBar);
        // Starts with bit 4 set, so the first pass registers the message and shows its current
        // value.
        invalidateAll();
    }

    public SignInDialogViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(SignInDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 sits apart from bit 1, which is reserved for message changes.
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any variable id is taken as the view model. Null clears it, and the description empties
        // on the next pass.
        if (value == null || value instanceof SignInDialogViewModel) {
            setViewModel((SignInDialogViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SignInDialogViewModel viewModel = mViewModel;
        LiveData<String> message = viewModel != null ? viewModel.getMessageLiveData() : null;
        // Registered on every pass, so after setViewModel the new model's message is observed in
        // place of the old one. A null model drops the observation.
        updateLiveDataRegistration(0, message);
        if ((dirtyFlags & 7L) != 0L) {
            // A LiveData with no value yet gives null, which leaves the description empty.
            description.setText(message != null ? message.getValue() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 is observed. Returning true asks the base class for a rebind, and any other
        // id is ignored.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
