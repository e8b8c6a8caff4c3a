/*
 * Looks up the views of the thanks sheet once by id under a FrameLayout root and exposes them as
 * fields. Nothing is bound, so a binding pass only clears the dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import com.telmeto.swirlwalls.R;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Binding of fragment_upgrade_success: the thanks sheet's views; the fragment fills the title and
 * sets the buttons up itself, so there is no variable.
 */
public class UpgradeSuccessBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout thanksLayout;
    public final TextView title;
    public final MaterialButton storeButton;
    public final MaterialButton closeButton;
    public final KonfettiView konfettiView;
    private long mDirtyFlags = -1L;

    public UpgradeSuccessBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so onFieldChange never has anything to report.
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) root;
        // findViewById leaves a field null when the layout has no such id; these fields are not
        // checked here.
        this.thanksLayout = root.findViewById(R.id.thanksLayout);
        this.title = root.findViewById(R.id.title);
        this.storeButton = root.findViewById(R.id.storeButton);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.konfettiView = root.findViewById(R.id.konfettiView);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // There are no variables, so every id returns false.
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
        // Clearing the flags is all a pass does, so hasPendingBindings is false after the first
        // pass until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
