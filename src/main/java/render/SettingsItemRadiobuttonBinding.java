/*
 * Binds a radio settings row to its view model. The constructor finds the icon, the title and the
 * radio button, sends a tap on the row to the model's onClick and a tap on the radio button to
 * onCheckedChanged, and then marks everything dirty. setVariable, invalidateAll and changes to the
 * two observed LiveData fields set the dirty flag and request a rebind. executeBindings clears the
 * flag and copies the model's title, checked state, icon and radio visibility into the views.
 */
package render;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.settings.viewmodel.SettingsItemViewModel;

import com.telmeto.swirlwalls.R;

/**
 * What the data-binding compiler generates for view_settings_item_radiobutton: the row's icon,
 * title and radio button follow its model (variable 12, as for the other settings rows); a tap
 * on the row or the radio button goes to the model.
 */
public class SettingsItemRadiobuttonBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;
    public final RadioButton radioButton;
    public SettingsItemViewModel viewModel;
    private long mDirtyFlags = -1L;

    public SettingsItemRadiobuttonBinding(DataBindingComponent bindingComponent, View root) {
        // There are two local observed fields: slot 0 watches the title and slot 1 watches the
        // checked state.
        super(bindingComponent, root, 2);
        this.icon = (ImageView) root.findViewById(R.id.icon);
        this.title = (TextView) root.findViewById(R.id.title);
        this.radioButton = (RadioButton) root.findViewById(R.id.radioButton);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsItemViewModel model = viewModel;
                if (model != null) {
                    model.onClick(view);
                }
            }
        });
        this.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsItemViewModel model = viewModel;
                if (model != null) {
                    model.onCheckedChanged(radioButton.isChecked());
                }
                // The mark shows the model's state, which the click may not have changed.
                radioButton.setChecked(model != null && Boolean.TRUE.equals(model.checked.getValue()));
            }
        });
        invalidateAll();
    }

    public static SettingsItemRadiobuttonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.view_settings_item_radiobutton, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable 12 is handled; any other id returns false, so the caller can tell that the
        // variable was not bound here.
        if (variableId != 12) {
            return false;
        }
        this.viewModel = (SettingsItemViewModel) value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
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
        synchronized (this) {
            // The flag is cleared before the model is read, so a change that arrives during
            // binding sets the flag again.
            mDirtyFlags = 0L;
        }
        SettingsItemViewModel model = viewModel;
        // Registering null drops the watch on the previous model, so a model that has been
        // replaced no longer causes rebinds.
        updateLiveDataRegistration(0, model != null ? model.title : null);
        updateLiveDataRegistration(1, model != null ? model.checked : null);
        title.setText(model != null ? model.title.getValue() : null);
        radioButton.setChecked(model != null && Boolean.TRUE.equals(model.checked.getValue()));
        // Only a RenderItemBuilder can supply an icon; any other model, or a null icon, hides the
        // icon view.
        Drawable drawable = model instanceof RenderItemBuilder ? ((RenderItemBuilder) model).icon : null;
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
        // The default runs the other way here: models other than RenderItemBuilder, and a null
        // model, keep the radio button visible.
        boolean hasRadio = !(model instanceof RenderItemBuilder) || ((RenderItemBuilder) model).hasRadio;
        radioButton.setVisibility(hasRadio ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of the title or of the checked state rebinds the row.
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
