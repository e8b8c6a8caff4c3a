package settingsui;

import app.settings.viewmodel.SettingsItemViewModel;

/** The model of a settings row while its factory fills it in; see SettingsItemViewModel. */
public class SettingsItemBuilder extends SettingsItemViewModel {
}
