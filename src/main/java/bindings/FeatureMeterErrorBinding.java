/*
 * Binds the feature meter error screen to SolmeNixErrorViewModel. Each binding pass reads seven
 * LiveData from the model and registers each under its own local field, so later changes mark the
 * matching dirty bit. It then writes text, icon and visibility to the views. The two button
 * listeners, set once in the constructor, read mViewModel at click time and post to its
 * date-settings or navigation event. Dirty bits 0-6 belong to the local fields, bit 7 to the view
 * model and bit 8 to invalidateAll, yet executeBindings rebinds everything whenever it runs.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.telmeto.swirlwalls.R;

import app.navargs.BuyLicenseUpsellNavigationArguments;
import kotlin.Unit;
import telmeto.feature.SolmeNixErrorViewModel;
import telmeto.navigation.AdPlacement;

/**
 * Binding of fragment_feature_meter_error: icon, title and three message lines from the view
 * model; the action opens the date settings (system-time error), the upgrade button the
 * buy-licence upsell (surplus full).
 */
public class FeatureMeterErrorBinding extends ViewDataBinding {
    public final LinearLayout errorContainer;
    public final ImageView errorIcon;
    public final TextView errorTitle;
    public final TextView errorMessage;
    public final TextView errorMessage2;
    public final TextView errorMessage3;
    public final Button errorAction;
    public final Button upgradeAction;
    protected SolmeNixErrorViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public FeatureMeterErrorBinding(DataBindingComponent bindingComponent, View root) {
        // Local fields: 0 title, 1-3 message lines, 4 icon, 5 icon visible, 6 action visible.
        super(bindingComponent, root, 7);
        this.errorContainer = (LinearLayout) root;
        this.errorIcon = root.findViewById(R.id.errorIcon);
        this.errorTitle = root.findViewById(R.id.errorTitle);
        this.errorMessage = root.findViewById(R.id.errorMessage);
        this.errorMessage2 = root.findViewById(R.id.errorMessage2);
        this.errorMessage3 = root.findViewById(R.id.errorMessage3);
        this.errorAction = root.findViewById(R.id.errorAction);
        this.upgradeAction = root.findViewById(R.id.upgradeAction);
        // The action button's label is a fixed string here; only its visibility follows the model.
        this.errorAction.setText(R.string.settings);
        this.errorAction.setOnClickListener(v -> {
            // The field is read once into a local so the null check and the call use the same
            // reference. A click before any model is set does nothing.
            SolmeNixErrorViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getDateSettingsEvent().setValue(Unit.INSTANCE);
            }
        });
        this.upgradeAction.setOnClickListener(v -> {
            SolmeNixErrorViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // A new arguments object is posted on each click, with the feature meter screen as
                // the placement.
                viewModel.getNavigationEvent().setValue(new BuyLicenseUpsellNavigationArguments(
                        false, AdPlacement.FEATURE_METER_SCREEN, null, false));
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public static FeatureMeterErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_feature_meter_error, root, attachToRoot);
    }

    public SolmeNixErrorViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(SolmeNixErrorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 7 sits above the seven local-field bits 0-6, so a model change never collides
            // with a field change.
            mDirtyFlags |= 1L << 7;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value == null || value instanceof SolmeNixErrorViewModel) {
            setViewModel((SolmeNixErrorViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone, replacing earlier bits. The pass does not inspect them, so any non-zero
            // value keeps hasPendingBindings true.
            mDirtyFlags = 1L << 8;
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
     * Null-tolerant read: with no model the LiveData is null, and this returns null instead of
     * throwing.
     */
    private static <T> T valueOf(LiveData<T> data) {
        return data != null ? data.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared first and never tested. Every pass therefore sets all views from
        // current values, whichever bit caused it.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        SolmeNixErrorViewModel viewModel = mViewModel;
        LiveData<String> title = viewModel != null ? viewModel.getTitle() : null;
        LiveData<String> line1 = viewModel != null ? viewModel.getMessageLine1() : null;
        LiveData<String> line2 = viewModel != null ? viewModel.getMessageLine2() : null;
        LiveData<String> line3 = viewModel != null ? viewModel.getMessageLine3() : null;
        LiveData<Integer> icon = viewModel != null ? viewModel.getIconRes() : null;
        LiveData<Boolean> iconVisible = viewModel != null ? viewModel.getIconVisible() : null;
        LiveData<Boolean> actionVisible = viewModel != null ? viewModel.getActionVisible() : null;
        // Registration runs on every pass. It switches the observer when the model hands back a
        // different LiveData and drops it when the entry is null. A later change in a registered
        // LiveData reaches onFieldChange with the same id.
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, line1);
        updateLiveDataRegistration(2, line2);
        updateLiveDataRegistration(3, line3);
        updateLiveDataRegistration(4, icon);
        updateLiveDataRegistration(5, iconVisible);
        updateLiveDataRegistration(6, actionVisible);
        errorTitle.setText(valueOf(title));
        errorMessage.setText(valueOf(line1));
        errorMessage2.setText(valueOf(line2));
        errorMessage3.setText(valueOf(line3));
        Integer iconRes = valueOf(icon);
        // A null resource id clears the drawable, so an icon from an earlier state is not left
        // behind.
        if (iconRes != null) {
            errorIcon.setImageResource(iconRes);
        } else {
            errorIcon.setImageDrawable(null);
        }
        // Boolean.TRUE.equals treats null like false: the icon shows only when the model
        // explicitly says true.
        errorIcon.setVisibility(Boolean.TRUE.equals(valueOf(iconVisible)) ? View.VISIBLE : View.GONE);
        boolean showAction = Boolean.TRUE.equals(valueOf(actionVisible));
        // The date-settings action for the time error; otherwise the upgrade offer.
        errorAction.setVisibility(showAction ? View.VISIBLE : View.GONE);
        // The upgrade button is the complement of the action button, but it is also hidden when no
        // model is set. For example, with a model present and actionVisible null, showAction is
        // false, so errorAction is GONE and upgradeAction is VISIBLE.
        upgradeAction.setVisibility(viewModel != null && !showAction ? View.VISIBLE : View.GONE);
        if (viewModel != null) {
            // The label is read on each pass, but upgradeLabel is not registered as a local field.
            // A later change to it only shows when some other bit triggers a rebind.
            upgradeAction.setText(viewModel.getStringRepository().upgradeLabel.getValue());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0-6 are the seven registered LiveData. For example, a new messageLine3 value arrives
        // as id 3, sets 1L << 3 (value 8) and returns true, so the library schedules another pass.
        if (localFieldId >= 0 && localFieldId < 7) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
