/*
 * Binds an information row to a SettingsItemViewModel. setVariable stores the model and marks
 * everything dirty, and requestRebind later runs executeBindings. That method registers the
 * model's summary and title LiveData, so onFieldChange marks the binding dirty again whenever
 * either one changes.
 */
package app.settings.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.telmeto.swirlwalls.R;

import app.settings.viewmodel.SettingsItemViewModel;

/**
 * Binds an information row (view_settings_item_info) to a settings row model: a row with only a
 * title shows it as the text; a row with a summary shows title and summary. Rows filled view by
 * view (LayoutItemBinder) set no model and are left as they are.
 */
public class SettingsInfoBinding extends ViewDataBinding {
    public final TextView infoTitle;
    public final TextView infoText;
    public SettingsItemViewModel viewModel;
    /**
     * Starts with all bits set so the first executeBindings runs. It is cleared to zero on each
     * bind, and hasPendingBindings reports any bit that is still set.
     */
    private long dirtyFlags = -1L;

    public SettingsInfoBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        this.infoTitle = root.findViewById(R.id.info_title);
        this.infoText = root.findViewById(R.id.info_text);
        root.setTag(R.id.dataBinding, this);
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
            // Sets the bit of the changed LiveData (0 for summary, 1 for title). executeBindings
            // rebinds every view whichever bit is set.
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
        LiveData<CharSequence> summary = model.summary;
        LiveData<CharSequence> title = model.title;
        updateLiveDataRegistration(0, summary);
        updateLiveDataRegistration(1, title);
        // With a summary, the title sits above it. Without one, the title moves into infoText and
        // infoTitle is hidden. Example: title "Storage" with summary null gives infoText "Storage"
        // and infoTitle gone. Summary "2 GB" with title null gives infoText "2 GB" and also hides
        // infoTitle.
        infoTitle.setText(summary.getValue() != null ? title.getValue() : null);
        infoTitle.setVisibility(summary.getValue() != null && title.getValue() != null ? View.VISIBLE : View.GONE);
        infoText.setText(summary.getValue() != null ? summary.getValue() : title.getValue());
    }
}
