package gestures

/** The view model of the gestures settings screen. */
typealias SettingsViewModel = app.settings2.SettingsViewModel
