package settingsview;

/** The model of a settings row (same class as settingsui.SettingsItemBuilder). */
public class SettingsItem extends settingsui.SettingsItemBuilder {
}
