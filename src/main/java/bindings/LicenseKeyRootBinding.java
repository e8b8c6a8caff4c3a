/*
 * Binds a licence-key hub to LicenseKeyRootViewModel. The launcher icon comes from one LiveData,
 * the internet-settings button is shown only while another LiveData reports no connection, and
 * each of six buttons calls one click handler on the view model. Dirty bits 0 and 1 follow the
 * icon and connection fields, bit 2 a new view model and bit 3 a full refresh. executeBindings
 * redraws both on every pass without checking bits.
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

import com.google.android.material.button.MaterialButton;

import com.telmeto.swirlwalls.R;

import app.licensekey.LicenseKeyRootViewModel;

/**
 * Binding of fragment_license_key_root (the licence-key hub): the launcher icon from the view
 * model, and one button per request the view model sends (companion app, promo, internet settings
 * while offline, settings, help, about).
 */
public class LicenseKeyRootBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout unlicensedContainer;
    public final ImageView launcherIcon;
    public final TextView title;
    public final MaterialButton actionButton;
    public final MaterialButton promoButton;
    public final MaterialButton internetSettingsButton;
    public final MaterialButton settingsButton;
    public final MaterialButton helpButton;
    public final MaterialButton aboutButton;
    protected LicenseKeyRootViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public LicenseKeyRootBinding(DataBindingComponent bindingComponent, View root) {
        // Local fields: 0 launcher icon, 1 connected.
        super(bindingComponent, root, 2);
        this.container = (FrameLayout) root;
        this.unlicensedContainer = root.findViewById(R.id.unlicensedContainer);
        this.launcherIcon = root.findViewById(R.id.launcherIcon);
        this.title = root.findViewById(R.id.title);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.promoButton = root.findViewById(R.id.promoButton);
        this.internetSettingsButton = root.findViewById(R.id.internetSettingsButton);
        this.settingsButton = root.findViewById(R.id.settingsButton);
        this.helpButton = root.findViewById(R.id.helpButton);
        this.aboutButton = root.findViewById(R.id.aboutButton);
        // Each listener reads mViewModel when clicked, so a view model set after construction is
        // picked up and clicks before any is set do nothing.
        this.actionButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onCompanionAppClicked(); });
        this.promoButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onPromoClicked(); });
        this.internetSettingsButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onInternetSettingsClicked(); });
        this.settingsButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onSettingsClicked(); });
        this.helpButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onHelpClicked(); });
        this.aboutButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onAboutClicked(); });
        // Lets DataBindingUtil recover this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    public LicenseKeyRootViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(LicenseKeyRootViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 (value 4) follows the two LiveData bits 0 and 1.
            mDirtyFlags |= 1L << 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value == null || value instanceof LicenseKeyRootViewModel) {
            setViewModel((LicenseKeyRootViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 (value 8) is the full-refresh bit; it only keeps hasPendingBindings true until
            // the next pass.
            mDirtyFlags = 1L << 3;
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
        LicenseKeyRootViewModel viewModel = mViewModel;
        // Both LiveData come from getters called on each pass. If a getter returns a different
        // object, updateLiveDataRegistration moves the observer to it.
        LiveData<Integer> icon = viewModel != null ? viewModel.getLauncherIcon() : null;
        LiveData<Boolean> connected = viewModel != null ? viewModel.getConnected() : null;
        updateLiveDataRegistration(0, icon);
        updateLiveDataRegistration(1, connected);
        Integer iconRes = icon != null ? icon.getValue() : null;
        // A null icon keeps the image already shown.
        if (iconRes != null) {
            launcherIcon.setImageResource(iconRes);
        }
        // Only an explicit FALSE counts as offline, so true, an unset value or no view model all
        // hide the button. For example, connected holding null gives offline = false and GONE.
        boolean offline = connected != null && Boolean.FALSE.equals(connected.getValue());
        internetSettingsButton.setVisibility(offline ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets value 1 and slot 1 sets value 2; any other id is refused.
        if (localFieldId >= 0 && localFieldId < 2) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
