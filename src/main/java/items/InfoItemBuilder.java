package items;

import settingsui.SettingsItemBuilder;

/** The model of an information row (view_settings_item_info): its title is the text shown. */
public class InfoItemBuilder extends SettingsItemBuilder {
}
