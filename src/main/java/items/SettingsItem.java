package items;

import app.settings.viewmodel.SettingsItemViewModel;
import ui.ItemViewModel;

/** One row of a settings list: a row model and its layout (see settingsui.SettingsItem). */
public class SettingsItem extends SensorRepository {
    /** The row model; its key is the key the row is cached and found under. */
    public final SettingsItemViewModel header;

    public SettingsItem(SettingsItemViewModel data, int layoutRes) {
        super(data, layoutRes);
        this.header = data;
    }

    /**
     * A row whose model is not a settings row model (the feature-meter row): its key is kept in a
     * header of its own.
     */
    public SettingsItem(ItemViewModel data, int layoutRes) {
        super(data, layoutRes);
        this.header = data instanceof SettingsItemViewModel ? (SettingsItemViewModel) data : new SettingsItemViewModel();
    }
}
