package app.drafts

/**
 * The bucket of a draft wallpaper, carried as the "db" key of the preview's exported config.
 */
data class DraftData(val value: String)
