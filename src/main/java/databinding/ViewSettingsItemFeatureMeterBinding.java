/*
 * Binds one settings row model to the feature-meter row. Four LiveData texts are observed as local
 * fields 0 to 3 and written to their views, and the model's actions become click and long-click
 * listeners. setVariable and invalidateAll mark every bit dirty, a LiveData change marks its own
 * bit, and each of these requests a rebind. Each pass then rebuilds all texts and listeners from
 * the current model.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.telmeto.swirlwalls.R;

import app.settings.GestureSettingsViewModel;
import kotlin.jvm.functions.Function0;
import telmeto.feature.SolmeNixView;

/**
 * Binding of the feature-meter settings row (view_settings_item_feature_meter) to its row model:
 * title, percentage, message and watch-ad label follow the model's texts; a tap on the row opens
 * the meter, the watch-ad button opens it and starts an ad, the buy-licence button opens the
 * upsell, a long press shows the toast. SolmeNixBinder binds the meter view itself.
 */
public class ViewSettingsItemFeatureMeterBinding extends ViewDataBinding {
    public final View parentView;
    public final SolmeNixView solmeNix;
    public final TextView meterTitle;
    public final TextView meterPercentage;
    public final TextView meterMessage;
    public final Button watchRewardAdButton;
    public final Button buyLicenseButton;
    public GestureSettingsViewModel viewModel;
    private long dirtyFlags = -1L;

    public ViewSettingsItemFeatureMeterBinding(DataBindingComponent component, View root) {
        // There are four observed local fields, one for each text that bindText registers.
        super(component, root, 4);
        this.parentView = root;
        this.solmeNix = root.findViewById(R.id.solmeNix);
        this.meterTitle = root.findViewById(R.id.meterTitle);
        this.meterPercentage = root.findViewById(R.id.meterPercentage);
        this.meterMessage = root.findViewById(R.id.meterMessage);
        this.watchRewardAdButton = root.findViewById(R.id.watchRewardAdButton);
        this.buyLicenseButton = root.findViewById(R.id.buyLicenseButton);
        // Stores this binding as the root's tag under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 12 is accepted. Any other id is declined and the model is left
        // unchanged.
        if (variableId != 12) {
            return false;
        }
        this.viewModel = (GestureSettingsViewModel) variable;
        // A full invalidation is used instead of a single bit, because every text and listener
        // depends on the model.
        invalidateAll();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // -1 sets all 64 bits, so hasPendingBindings is true until the next pass.
            dirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // For example, a change in field 2 sets 1L << 2 = 4. The pass does not test bits, so
            // the whole row is rebound.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        GestureSettingsViewModel model = this.viewModel;
        // With no model the pass returns before registering anything, so the views keep their last
        // texts and listeners.
        if (model == null) {
            return;
        }
        bindText(0, model.titleText, meterTitle);
        bindText(1, model.detailText, meterPercentage);
        bindText(2, model.subtitleText, meterMessage);
        bindText(3, model.statusText, watchRewardAdButton);
        parentView.setOnClickListener(click(model.clickAction));
        watchRewardAdButton.setOnClickListener(click(model.confirmAction));
        buyLicenseButton.setOnClickListener(click(model.dismissAction));
        Function0<?> longClick = model.longClickAction;
        // The listener returns true, so the long press is consumed. A null action removes the
        // listener.
        parentView.setOnLongClickListener(longClick == null ? null : view -> {
            longClick.invoke();
            return true;
        });
    }

    private void bindText(int fieldId, LiveData<String> source, TextView view) {
        updateLiveDataRegistration(fieldId, source);
        String text = source != null ? source.getValue() : null;
        view.setText(text);
        // For example, an empty string is written but the view becomes GONE. Any non-empty text
        // makes it VISIBLE again on a later pass.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static View.OnClickListener click(Function0<?> action) {
        // A null action gives a null listener, which replaces any listener set on an earlier pass.
        return action == null ? null : view -> action.invoke();
    }
}
