package telmeto.feed.viewholders

import app.list.items.FeedItem
import app.list.items.ItemCallbacks
import binding.FeedItemWallpaperPreviewBinding
import preview.WallpaperFeedItem
import preview.WallpaperImageFeedItem
import viewholder.BindingViewHolder

/**
 * Card of one remix in a wallpaper feed (WallpaperFeedItem or WallpaperImageFeedItem). A tap
 * selects the remix, or opens its category when the item belongs to one.
 */
class WallpaperFeedItemViewHolder(
    val binding: FeedItemWallpaperPreviewBinding,
    private val callbacks: ItemCallbacks
) : BindingViewHolder(binding) {

    var item: FeedItem? = null
        private set

    init {
        binding.card.setOnClickListener { onClick() }
    }

    fun bind(item: FeedItem) {
        this.item = item
        when (item) {
            is WallpaperFeedItem -> binding.setPreview(item.remix, item.title)
            is WallpaperImageFeedItem -> binding.setPreview(item.remix, item.title)
        }
        onBind()
    }

    private fun onClick() {
        val feed = callbacks.feedCallbacks
        when (val current = item) {
            is WallpaperFeedItem ->
                feed.onRemixSelected(current.remix.id, current.category, current.remix.creditType, false)
            is WallpaperImageFeedItem ->
                feed.onRemixSelectedWithMessage(current.remix.id, current.category, current.remix.creditType, false, current.message)
        }
    }
}
