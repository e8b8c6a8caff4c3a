package render;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function0;

import settingsui.SettingsItemBuilder;

/**
 * The model of a radio settings row (view_settings_item_radiobutton): a settings row with an
 * icon and a radio button. Checking the row is reported through checkedState; enabledCheck, when
 * set, is asked first and consumes the check by returning true.
 */
public class RenderItemBuilder extends SettingsItemBuilder {
    public Drawable icon;
    public boolean hasRadio;
    public boolean checkable;
    public Function0<Boolean> enabledCheck;
    /** Every check made by the user (true when the row was checked). */
    public final LiveData<Boolean> checkedState = checkedChanges;

    public RenderItemBuilder() {
        enabled.setValue(true);
    }

    public final void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /** The checked mark follows source (for a radio row: whether its action is the current one). */
    public final void consumeCheckedFrom(LiveData<Boolean> source) {
        setCheckedSource(source);
    }

    /** True when enabledCheck took the check over, so the row must not be checked now. */
    private boolean checkConsumed() {
        Function0<Boolean> check = enabledCheck;
        return check != null && Boolean.TRUE.equals(check.invoke());
    }

    @Override
    public void onClick(View view) {
        if (!checkable) {
            super.onClick(view);
            return;
        }
        if (!Boolean.TRUE.equals(enabled.getValue()) || Boolean.TRUE.equals(checked.getValue()) || checkConsumed()) {
            return;
        }
        checked.setValue(true);
        checkedChanges.setValue(true);
        if (onClick != null) {
            onClick.invoke();
        }
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (checkable && isChecked && !Boolean.TRUE.equals(checked.getValue()) && checkConsumed()) {
            return;
        }
        super.onCheckedChanged(isChecked);
    }
}
