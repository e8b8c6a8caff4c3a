/*
 * Binds the companion-app upgrade screen from four LiveData of the view model: icon resource,
 * title, message and action label. These are local fields 0 to 3 and set dirty bits 1, 2, 4 and 8
 * when they change. A new view model sets bit 16 and invalidateAll sets 32. executeBindings
 * rebinds all four views whenever any of those bits is set. The action button's listener reads
 * mViewModel when tapped.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import com.telmeto.swirlwalls.R;

import app.licensekey.CompanionAppUpgradeViewModel;

/**
 * Binding of fragment_upgrade_to_companion_app: the companion app's icon, the title and the
 * message from the view model; the action button, labelled to install the companion app, asks for
 * its store page.
 */
public class UpgradeFragmentBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout unlicensedContainer;
    public final ImageView icon;
    public final TextView title;
    public final TextView message;
    public final ExtendedFloatingActionButton actionButton;
    protected CompanionAppUpgradeViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public UpgradeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Local fields: 0 is the icon, 1 the title, 2 the message, 3 the action's label.
        super(bindingComponent, root, 4);
        this.container = (FrameLayout) root;
        this.unlicensedContainer = root.findViewById(R.id.unlicensedContainer);
        this.icon = root.findViewById(R.id.icon);
        this.title = root.findViewById(R.id.title);
        this.message = root.findViewById(R.id.message);
        this.actionButton = root.findViewById(R.id.actionButton);
        // The action opens the companion app's store page, as on the install screen.
        this.actionButton.setOnClickListener(v -> {
            CompanionAppUpgradeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // Posts the companion app's package name as the install event; the observer of
                // installAppNameEvent opens that package's listing. Nothing happens while no view
                // model is bound.
                viewModel.installAppNameEvent.setValue(viewModel.companionAppManager.getCompanionApp().packageName);
            }
        });
        invalidateAll();
    }

    public CompanionAppUpgradeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bit 16 alone is enough to rebind everything, because executeBindings tests against the full
     * mask.
     */
    public void setViewModel(CompanionAppUpgradeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value == null || value instanceof CompanionAppUpgradeViewModel) {
            setViewModel((CompanionAppUpgradeViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags rather than OR-ing them; any pending change is still covered because
     * every bit rebinds all views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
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
        CompanionAppUpgradeViewModel viewModel = mViewModel;
        // With no view model all four are null. Registering null drops any earlier observation,
        // and the views are cleared below.
        LiveData<Integer> iconRes = viewModel != null ? viewModel.iconLiveData : null;
        LiveData<String> titleText = viewModel != null ? viewModel.titleLiveData : null;
        LiveData<String> messageText = viewModel != null ? viewModel.messageLiveData : null;
        LiveData<String> installText = viewModel != null ? viewModel.installMessageLiveData : null;
        updateLiveDataRegistration(0, iconRes);
        updateLiveDataRegistration(1, titleText);
        updateLiveDataRegistration(2, messageText);
        updateLiveDataRegistration(3, installText);
        // 63 covers bits 1 through 32, so any dirty cause, whether a LiveData change, a new view
        // model or invalidateAll, refreshes icon, title, message and label together.
        if ((dirtyFlags & 63L) != 0L) {
            Integer res = iconRes != null ? iconRes.getValue() : null;
            // A null or 0 resource id clears the icon instead of passing an invalid id to
            // setImageResource.
            if (res != null && res.intValue() != 0) {
                icon.setImageResource(res.intValue());
            } else {
                icon.setImageDrawable(null);
            }
            title.setText(titleText != null ? titleText.getValue() : null);
            message.setText(messageText != null ? messageText.getValue() : null);
            actionButton.setText(installText != null ? installText.getValue() : null);
        }
    }

    /**
     * Maps local field n to bit 1 << n. For example, a message change (field 2) sets bit 4; then
     * executeBindings sees 4 & 63 != 0 and redraws. Any other field id returns false, so no rebind
     * is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId <= 3) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
