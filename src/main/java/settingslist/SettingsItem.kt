package settingslist

/** One row of a settings list: a row model and its layout. */
typealias SettingsItem = items.SettingsItem
