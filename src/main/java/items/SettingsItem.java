package items;

import app.settings.viewmodel.SettingsItemViewModel;

/** One row of a settings list: a row model and its layout (see settingsui.SettingsItem). */
public class SettingsItem extends SensorRepository {
    public SettingsItem(SettingsItemViewModel data, int layoutRes) {
        super(data, layoutRes);
    }
}
