package settingsbase

/** One entry of a settings list. */
typealias SettingItem = adapter.SensorRepository
