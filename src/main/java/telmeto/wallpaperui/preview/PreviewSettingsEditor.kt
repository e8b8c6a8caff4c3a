package telmeto.wallpaperui.preview

/** The preview's settings entry (the layout's "settingsEditor" variable), shown when showSettings is set. */
interface PreviewSettingsEditor {
    /** Opens the settings menu. */
    fun onEditSettings()
}
