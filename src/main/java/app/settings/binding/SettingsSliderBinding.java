/*
 * Binds a slider row to a SettingsItemViewModel, reading the range and step from whichever slider
 * type the model is. executeBindings registers four LiveData, so a change to any one of them
 * reruns the whole bind. User moves go from the slider listener to the model's onValueChanged.
 */
package app.settings.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.slider.Slider;
import com.telmeto.swirlwalls.R;

import app.settings.viewmodel.SettingsItemViewModel;
import settingsui.SliderSettingsBuilder;
import settingsview.SliderSettingsItem;

/**
 * Binds a slider row (view_settings_item_slider): title, the label of the current value, the
 * slider range and position, and the enabled state. Moves made by the user go to the model's
 * onValueChanged.
 */
public class SettingsSliderBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView labelText;
    public final Slider slider;
    public SettingsItemViewModel viewModel;
    private long dirtyFlags = -1L;

    public SettingsSliderBinding(DataBindingComponent component, View root) {
        super(component, root, 4);
        this.titleText = root.findViewById(R.id.settings_item_slider_title);
        this.labelText = root.findViewById(R.id.settings_item_slider_label);
        this.slider = root.findViewById(R.id.settings_item_slider);
        root.setTag(R.id.dataBinding, this);
        // Only user moves reach the model. The setValue calls made in executeBindings also fire
        // this listener, but with fromUser false, so a bind does not echo back into
        // onValueChanged.
        slider.addOnChangeListener((s, value, fromUser) -> {
            if (fromUser && viewModel != null) {
                viewModel.onValueChanged(value);
            }
        });
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 12) {
            return false;
        }
        this.viewModel = (SettingsItemViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        SettingsItemViewModel model = this.viewModel;
        if (model == null) {
            return;
        }
        LiveData<CharSequence> title = model.title;
        LiveData<CharSequence> label = model.summary;
        LiveData<Boolean> enabled = model.enabled;
        // SliderSettingsBuilder rows keep their position in progress rather than value, so that
        // LiveData is the one registered and read.
        LiveData<Float> value = model instanceof SliderSettingsBuilder ? ((SliderSettingsBuilder) model).progress : model.value;
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, label);
        updateLiveDataRegistration(2, enabled);
        updateLiveDataRegistration(3, value);

        // The defaults of 0 to 10 in steps of 1 hold for any model that is none of the three
        // slider types.
        float from = 0f;
        float to = 10f;
        float step = 1f;
        if (model instanceof SliderSettingsBuilder) {
            SliderSettingsBuilder builder = (SliderSettingsBuilder) model;
            // A step range (maxSteps above minSteps) wins over min and max and keeps step 1.
            // Otherwise min and max apply, with defaults 0 and 1, and a missing step becomes 0,
            // which makes a continuous slider.
            if (builder.maxSteps > builder.minSteps) {
                from = builder.minSteps;
                to = builder.maxSteps;
            } else {
                from = builder.min != null ? builder.min : 0f;
                to = builder.max != null ? builder.max : 1f;
                step = builder.step != null ? builder.step : 0f;
            }
            if (builder.labelFormatter != null) {
                slider.setLabelFormatter(builder.labelFormatter);
            }
        } else if (model instanceof items.SliderItemBuilder) {
            from = ((items.SliderItemBuilder) model).min;
            to = ((items.SliderItemBuilder) model).max;
        } else if (model instanceof SliderSettingsItem) {
            to = ((SliderSettingsItem) model).maxValue;
        }
        // Slider needs valueFrom below valueTo, so from is first lowered to at most the old
        // valueTo, then to is set, then from. Example: going from 0..10 to 12..24 sets from to 10,
        // then to to 24, then from to 12.
        if (slider.getValueFrom() != from || slider.getValueTo() != to) {
            slider.setValueFrom(Math.min(from, slider.getValueTo()));
            slider.setValueTo(to);
            slider.setValueFrom(from);
        }
        slider.setStepSize(step);
        Float current = value.getValue();
        if (current != null) {
            // The value is clamped into range and, when there is a step, snapped to the nearest
            // step counted from `from`, since the slider refuses off-range or off-step values.
            // Example: from 8, step 1, value 16.4 becomes 16; value 30 with to 24 becomes 24.
            float clamped = Math.max(from, Math.min(to, current));
            if (step > 0f) {
                clamped = from + Math.round((clamped - from) / step) * step;
            }
            slider.setValue(clamped);
        }
        titleText.setText(title.getValue());
        CharSequence labelValue = label.getValue();
        labelText.setText(labelValue);
        labelText.setVisibility(labelValue == null || labelValue.length() == 0 ? View.GONE : View.VISIBLE);
        // A null enabled value unboxes to false. A locked feature also disables the slider, and
        // the whole row is then dimmed to half opacity.
        boolean isEnabled = ViewDataBinding.safeUnbox(enabled.getValue()) && !model.isLocked();
        slider.setEnabled(isEnabled);
        getRoot().setAlpha(isEnabled ? 1f : 0.5f);
    }
}
