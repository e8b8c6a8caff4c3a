package app.settings

/** The feature-meter row model SolmeNixBinder binds: GestureSettingsViewModel, filled by SolmeNixInit. */
typealias SolmeNixSettingsData = GestureSettingsViewModel
