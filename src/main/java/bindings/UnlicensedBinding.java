/*
 * Shows the unlicensed screen and keeps its message and settings button in step with the view
 * model's connection state. The three click listeners each read mViewModel when the click happens
 * and do nothing while it is null. mDirtyFlags uses three bits: 1 when the connected LiveData
 * changes, 2 when a view model is set, 4 after invalidateAll. executeBindings does not check which
 * bit is set; it clears them all and redraws everything from the current view model.
 */
package bindings;

import messages.MessageBuilder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import com.telmeto.swirlwalls.R;

import unlicensed.UnlicensedViewModel;

/**
 * Binding of fragment_unlicensed: the message follows the connection (the failed-check text
 * online, the no-network text and recommendation offline); the buttons start a new check, open the
 * store page, and (offline only) open the internet settings.
 */
public class UnlicensedBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout unlicensedContainer;
    public final TextView title;
    public final TextView message;
    public final MaterialButton actionButton;
    public final MaterialButton storeButton;
    public final MaterialButton settingsButton;
    /**
     * Read by the click listeners at click time, so a view model set after construction still gets
     * the clicks.
     */
    protected UnlicensedViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public UnlicensedBinding(DataBindingComponent bindingComponent, View root) {
        // Local field 0: connected.
        super(bindingComponent, root, 1);
        this.container = (FrameLayout) root;
        this.unlicensedContainer = root.findViewById(R.id.unlicensedContainer);
        this.title = root.findViewById(R.id.title);
        this.message = root.findViewById(R.id.message);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.storeButton = root.findViewById(R.id.storeButton);
        this.settingsButton = root.findViewById(R.id.settingsButton);
        // Starts a new licence check.
        this.actionButton.setOnClickListener(v -> {
            UnlicensedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onCheckLicenseClicked();
            }
        });
        this.storeButton.setOnClickListener(v -> {
            UnlicensedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onOpenStoreClicked();
            }
        });
        this.settingsButton.setOnClickListener(v -> {
            UnlicensedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onInternetSettingsClicked();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public UnlicensedViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(UnlicensedViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L << 1;
        }
        requestRebind();
    }

    /**
     * The variable id is ignored. Any UnlicensedViewModel, or null, is taken as the view model;
     * null clears it, so the listeners stop acting and the online text is shown.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value == null || value instanceof UnlicensedViewModel) {
            setViewModel((UnlicensedViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L << 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Re-registers local field 0 on the current connected LiveData, so a later change reaches
     * onFieldChange and a new rebind is scheduled.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        UnlicensedViewModel viewModel = mViewModel;
        LiveData<Boolean> connected = viewModel != null ? viewModel.getConnected() : null;
        updateLiveDataRegistration(0, connected);
        // Only an explicit FALSE counts as offline. A null view model, a null LiveData or a value
        // not yet set shows the failed-check text and hides the settings button.
        boolean offline = connected != null && Boolean.FALSE.equals(connected.getValue());
        android.content.Context context = getRoot().getContext();
        String appName = context.getString(R.string.app_name);
        if (offline) {
            // The no-network info comes first, then a line break, then the recommendation with its
            // app_name placeholder filled by the app's name.
            message.setText(context.getString(R.string.license_check_no_network_info) + "\n"
                    + new MessageBuilder(context.getString(R.string.unlicensed_network_message_recommendation)).put("app_name", appName).format());
        } else {
            message.setText(new MessageBuilder(context.getString(R.string.license_check_fail_message_info)).put("app_name", appName).format());
        }
        settingsButton.setVisibility(offline ? View.VISIBLE : View.GONE);
    }

    /**
     * Returning true for field 0 makes ViewDataBinding schedule a rebind. Other ids are not
     * registered here and are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
