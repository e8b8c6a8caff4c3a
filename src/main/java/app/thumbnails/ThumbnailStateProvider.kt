package app.thumbnails

/** Which thumbnail is selected now. */
interface ThumbnailStateProvider {
    fun isSelected(position: Int): Boolean
}
