package settingsview;

/** One row of a settings list (same class as settingsui.SettingsItem). */
public class SettingsItemBinder extends settingsui.SettingsItem {
    public SettingsItemBinder(SettingsItem item, int layoutRes) {
        super(item, layoutRes);
    }
}
