package app.list.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import adapter.ItemAdapter
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import binding.FeedItemTitleBinding
import binding.FeedItemWallpaperPreviewBinding
import com.telmeto.swirlwalls.R
import feeditems.TitleItem
import javax.inject.Inject
import preview.WallpaperFeedItem
import preview.WallpaperImageFeedItem
import telmeto.feed.viewholders.WallpaperFeedItemViewHolder
import viewholder.BindingViewHolder

/**
 * The view types of the wallpaper feeds: one layout and one holder per item type (an ItemAdapter
 * item brings its own layout). Items of other types get no view type, which the adapters report as
 * unsupported.
 */
class FeedItemAdapterManager @Inject constructor() : ItemViewBinder {

    override fun getItemType(item: FeedItem): Int? = when (item) {
        is WallpaperFeedItem, is WallpaperImageFeedItem -> R.layout.feed_item_wallpaper_preview
        is TitleItem -> R.layout.feed_item_title
        is ItemAdapter -> item.binder.layoutId
        else -> null
    }

    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        itemCallback: ItemCallbacks,
        asyncListder: AsyncListDiffer<FeedItem>,
        itemDiffCallback: ItemDiffCallback,
        inflater: LayoutInflater
    ): BindingViewHolder = when (viewType) {
        R.layout.feed_item_wallpaper_preview -> WallpaperFeedItemViewHolder(
            DataBindingUtil.inflate<FeedItemWallpaperPreviewBinding>(inflater, viewType, parent, false)!!,
            itemCallback
        )
        R.layout.feed_item_title ->
            BindingViewHolder(DataBindingUtil.inflate<FeedItemTitleBinding>(inflater, viewType, parent, false)!!)
        // Layouts of ItemAdapter items: the item's binder fills them in bindViewHolder.
        else -> BindingViewHolder(DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
            ?: throw IllegalArgumentException("Unsupported view type $viewType"))
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        holder.onUnbind()
    }

    override fun bindViewHolder(
        holder: BindingViewHolder,
        item: FeedItem,
        itemCallback: ItemCallbacks,
        asyncListder: AsyncListDiffer<FeedItem>
    ) {
        when {
            holder is WallpaperFeedItemViewHolder -> holder.bind(item)
            item is TitleItem -> {
                (holder.dataBinding as FeedItemTitleBinding).setItem(item)
                holder.onBind()
            }
            item is ItemAdapter -> {
                item.binder.bind(holder.itemView)
                holder.onBind()
            }
        }
    }

    /** Every feed item spans the full list width. */
    override fun measureItem(item: FeedItem, parentWidthPx: Int): Int = parentWidthPx
}
