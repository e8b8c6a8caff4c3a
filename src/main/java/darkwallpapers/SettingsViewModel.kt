package darkwallpapers

/** The view model of the dark wallpapers settings screen. */
typealias SettingsViewModel = app.settings.viewmodel.SettingsViewModel
