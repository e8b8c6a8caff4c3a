package settingsui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.telmeto.swirlwalls.R;

/** One row of a settings list: its model and the layout it is shown with. */
public class SettingsItem extends items.SettingsItem {
    public final SettingsItemBuilder builder;

    private CompoundButton boundSwitch;
    private Observer<Boolean> checkedObserver;
    private Observer<Boolean> hasSwitchObserver;
    private Observer<Boolean> unlockedObserver;

    public SettingsItem(SettingsItemBuilder builder, int layoutRes) {
        super(builder, layoutRes);
        this.builder = builder;
    }

    public final SettingsItemBuilder getBuilder() {
        return builder;
    }

    /**
     * Puts the model into the layout's viewModel variable. The group title layout, which binds no
     * expression, gets the row's title written into its title view; a row layout with a switch
     * gets the switch bound to the row's checked state, shown while the row has a switch and its
     * feature is not locked.
     */
    @Override
    public void bind(ViewDataBinding binding) {
        binding.setVariable(VIEW_MODEL_VARIABLE, builder);
        View root = binding.getRoot();
        TextView titleView = root.findViewById(R.id.settings_title);
        if (titleView != null) {
            titleView.setText(builder.title.getValue());
        }
        CompoundButton switchView = root.findViewById(R.id.settings_item_switch);
        if (switchView != null) {
            bindSwitch(switchView, binding.getLifecycleOwner());
        }
    }

    private void bindSwitch(CompoundButton switchView, LifecycleOwner owner) {
        boundSwitch = switchView;
        switchView.setOnCheckedChangeListener(null);
        checkedObserver = checked -> {
            boolean value = Boolean.TRUE.equals(checked);
            if (switchView.isChecked() != value) {
                switchView.setChecked(value);
            }
        };
        hasSwitchObserver = hasSwitch -> updateSwitchVisibility(switchView);
        unlockedObserver = unlocked -> updateSwitchVisibility(switchView);
        if (owner != null) {
            builder.checked.observe(owner, checkedObserver);
            builder.hasSwitch.observe(owner, hasSwitchObserver);
            builder.unlocked.observe(owner, unlockedObserver);
        } else {
            checkedObserver.onChanged(builder.checked.getValue());
            updateSwitchVisibility(switchView);
        }
        switchView.setOnCheckedChangeListener((button, isChecked) -> {
            if (button.isPressed()) {
                builder.onCheckedChanged(isChecked);
            }
        });
    }

    private void updateSwitchVisibility(CompoundButton switchView) {
        boolean show = Boolean.TRUE.equals(builder.hasSwitch.getValue()) && !builder.isLocked();
        switchView.setVisibility(show ? View.VISIBLE : View.GONE);
        switchView.setEnabled(Boolean.TRUE.equals(builder.enabled.getValue()));
    }

    @Override
    public void unbind() {
        if (boundSwitch != null) {
            boundSwitch.setOnCheckedChangeListener(null);
            boundSwitch = null;
        }
        if (checkedObserver != null) {
            builder.checked.removeObserver(checkedObserver);
            builder.hasSwitch.removeObserver(hasSwitchObserver);
            builder.unlocked.removeObserver(unlockedObserver);
            checkedObserver = null;
            hasSwitchObserver = null;
            unlockedObserver = null;
        }
    }
}
