/*
 * Maps each feed item kind to a remix, or to none, plus a title for the preview binding, and on a
 * tap routes the same item to the feed callbacks. The item field is written only by bind and read
 * by the single click listener set in init, so a tap always acts on the item shown. An item of any
 * unlisted kind leaves the preview as it was, and a tap on it does nothing.
 */
package telmeto.feed.viewholders

import app.list.items.FeedItem
import app.list.items.ItemCallbacks
import binding.FeedItemWallpaperPreviewBinding
import feeditems.CollectionItem
import feeditems.CurrentWallpaperItem
import feeditems.DesignItem
import feeditems.MyPhotosItem
import feeditems.PromoItem
import feeditems.WallpaperGroupItem
import feeditems.WallpaperItem
import telmeto.feed.FeedBaseViewModel
import preview.WallpaperFeedItem
import preview.WallpaperImageFeedItem
import viewholder.BindingViewHolder

/**
 * Card of one remix in a wallpaper feed (WallpaperFeedItem or WallpaperImageFeedItem, and the root
 * feed's tiles). A tap selects the remix, or opens its category when the item belongs to one.
 */
class WallpaperFeedItemViewHolder(
    val binding: FeedItemWallpaperPreviewBinding,
    private val callbacks: ItemCallbacks
) : BindingViewHolder(binding) {

    /**
     * Readable by the adapter; written only by bind.
     */
    var item: FeedItem? = null
        private set

    init {
        // Set once at creation rather than on each bind, since onClick reads the current item.
        binding.card.setOnClickListener { onClick() }
    }

    fun bind(item: FeedItem) {
        // Stored before the preview is filled so onClick sees the item on screen.
        this.item = item
        // A group shows its design's default remix, else its first remix, which is null for an
        // empty group. A design without a default remix also passes null.
        when (item) {
            is WallpaperFeedItem -> binding.setPreview(item.remix, item.title)
            is WallpaperImageFeedItem -> binding.setPreview(item.remix, item.title)
            is WallpaperItem -> binding.setPreview(item.wallpaper, item.wallpaper.title)
            is WallpaperGroupItem ->
                binding.setPreview(item.group.design.defaultRemix ?: item.group.remixes.firstOrNull(), item.group.design.name)
            is CollectionItem -> binding.setPreview(item.remix, item.remix.title)
            is PromoItem -> binding.setPreview(item.remix, item.remix.title)
            is DesignItem -> binding.setPreview(item.design.defaultRemix, item.design.name)
            is CurrentWallpaperItem -> binding.setPreview(item.assets.remix, item.assets.remix.title)
            is MyPhotosItem -> binding.setPreview(null, item.title)
        }
        // Called after the preview is filled.
        onBind()
    }

    private fun onClick() {
        val feed = callbacks.feedCallbacks
        // Read into a val so the smart casts hold. Collection, promo and design taps pass no
        // category; a design without a default remix does nothing; wallpaper and group tiles act
        // only when the callbacks are a FeedBaseViewModel.
        when (val current = item) {
            is WallpaperFeedItem ->
                feed.onRemixSelected(current.remix.id, current.category, current.remix.creditType, false)
            is WallpaperImageFeedItem ->
                feed.onRemixSelectedWithMessage(current.remix.id, current.category, current.remix.creditType, false, current.message)
            // The root feed's tiles: its view model decides what a wallpaper or group tap does.
            is WallpaperItem, is WallpaperGroupItem -> (feed as? FeedBaseViewModel)?.onFeedItemClicked(current)
            is CollectionItem -> feed.onRemixSelected(current.remix.id, null, current.remix.creditType, false)
            is PromoItem -> feed.onRemixSelected(current.remix.id, null, current.remix.creditType, false)
            is DesignItem -> current.design.defaultRemix?.let { feed.onRemixSelected(it.id, null, it.creditType, false) }
            is CurrentWallpaperItem -> feed.onSetWallpaper()
            is MyPhotosItem -> feed.onItemClick(current)
        }
    }
}
