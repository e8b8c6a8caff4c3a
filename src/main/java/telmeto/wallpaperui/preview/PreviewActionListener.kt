package telmeto.wallpaperui.preview

/** What the preview's buttons do (the layout's "listener" variable). */
interface PreviewActionListener {
    /** Makes the previewed remix the wallpaper. */
    fun onApplyClicked()

    /** Adds the previewed remix to the favourites, or removes it. */
    fun onFavoriteClicked()

    fun onUpgradeClicked()

    fun onMicroSolmeNixClicked()

    fun onDetailsClicked()

    fun onCollectionsClicked()
}
