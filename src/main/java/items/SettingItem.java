package items;

import settingsui.SettingsItemBuilder;
import settingsui.SettingsItem;

/** A plain settings row: title, optional summary, and an action run when it is tapped. */
public class SettingItem extends SettingsItem {
    public SettingItem(SettingsItemBuilder builder, int layoutRes) {
        super(builder, layoutRes);
    }
}
