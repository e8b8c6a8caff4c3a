package app.thumbnails

/** Told when the thumbnail at [position] is tapped. */
interface ThumbnailClickListener {
    fun onThumbnailClicked(position: Int)
}
