package settings

/** One row of a settings screen built by SettingItemFactory. */
typealias SettingsItem = items.SettingItem
