/*
 * A divider row's binding: it observes no data and never writes to its views, and only registers
 * itself on the root view so the row can be found as data-bound.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmeto.swirlwalls.R;

/** The binding of a divider row (view_settings_divider): it binds nothing. */
public class SettingsDividerBinding extends ViewDataBinding {
    public SettingsDividerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for id 12 without storing the value, and false for any other id.
        return variableId == 12;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
