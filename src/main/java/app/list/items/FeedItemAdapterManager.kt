/*
 * Maps feed items to view types, creates the matching view holders and binds items to them for the
 * feed adapters. The view type is a layout resource id: getItemType picks it, and createViewHolder
 * inflates that layout through data binding and wraps it in a holder. bindViewHolder then chooses
 * first by holder class and then by item type. Ad holders get the injected ad config source, and
 * ItemAdapter items use their binder's layout and bind call. Recycled holders are unbound, and
 * every item is measured at the full parent width.
 */
package app.list.items

import adconfig.AdConfigSource
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import adapter.ItemAdapter
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import binding.FeedItemTitleBinding
import binding.FeedItemWallpaperPreviewBinding
import com.telmeto.swirlwalls.R
import binding.FeedItemCardBinding
import feeditems.CollectionHeaderItem
import feeditems.CollectionItem
import feeditems.CurrentWallpaperItem
import feeditems.DesignHeaderItem
import feeditems.DesignItem
import feeditems.FeatureMeterItem
import feeditems.InfoItem
import feeditems.MyPhotosItem
import feeditems.PromoHeaderItem
import feeditems.PromoItem
import feeditems.SeparatorItem
import feeditems.SignInItem
import feeditems.TitleItem
import feeditems.WallpaperGroupItem
import feeditems.WallpaperItem
import items.AdItem
import javax.inject.Inject
import telmeto.feed.FeedBaseViewModel
import preview.WallpaperFeedItem
import preview.WallpaperImageFeedItem
import telmeto.feed.viewholders.AdFeedItemViewHolder
import telmeto.feed.viewholders.InfoFeedItemViewHolder
import telmeto.feed.viewholders.WallpaperFeedItemViewHolder
import viewholder.BindingViewHolder

/**
 * The view types of the wallpaper feeds: remix tiles, titles and the root feed's cards each have a
 * layout and a holder (an ItemAdapter item brings its own layout); an inline ad shows the config
 * [adConfigSource] makes of it. Items of other types get no view type, which the adapters report as
 * unsupported.
 */
class FeedItemAdapterManager @Inject constructor(private val adConfigSource: AdConfigSource) : ItemViewBinder {

    /**
     * The first matching branch wins, and the layout id itself is the view type; null means the
     * item has no view type.
     */
    override fun getItemType(item: FeedItem): Int? = when (item) {
        is WallpaperFeedItem, is WallpaperImageFeedItem, is WallpaperItem, is WallpaperGroupItem, is DesignItem,
        is CollectionItem, is PromoItem, is CurrentWallpaperItem, is MyPhotosItem -> R.layout.feed_item_wallpaper_preview
        is TitleItem, is DesignHeaderItem, is CollectionHeaderItem, is PromoHeaderItem -> R.layout.feed_item_title
        is InfoItem, is SignInItem, is FeatureMeterItem -> R.layout.feed_item_info
        is SeparatorItem -> R.layout.feed_item_separator
        is AdItem -> R.layout.feed_item_ad
        is ItemAdapter -> item.binder.layoutId
        else -> null
    }

    /**
     * viewType is a layout id from getItemType. For an ItemAdapter layout that has no data
     * binding, inflate returns null and an IllegalArgumentException is thrown.
     */
    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        itemCallback: ItemCallbacks,
        asyncListder: AsyncListDiffer<FeedItem>,
        itemDiffCallback: ItemDiffCallback,
        inflater: LayoutInflater
    ): BindingViewHolder = when (viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself; !! turns
        // a missing binding into a NullPointerException.
        R.layout.feed_item_wallpaper_preview -> WallpaperFeedItemViewHolder(
            DataBindingUtil.inflate<FeedItemWallpaperPreviewBinding>(inflater, viewType, parent, false)!!,
            itemCallback
        )
        R.layout.feed_item_title ->
            BindingViewHolder(DataBindingUtil.inflate<FeedItemTitleBinding>(inflater, viewType, parent, false)!!)
        // Info cards and separators share the card binding and InfoFeedItemViewHolder.
        R.layout.feed_item_info, R.layout.feed_item_separator -> InfoFeedItemViewHolder(
            DataBindingUtil.inflate<FeedItemCardBinding>(inflater, viewType, parent, false)!!,
            itemCallback
        )
        R.layout.feed_item_ad -> AdFeedItemViewHolder(
            DataBindingUtil.inflate<FeedItemCardBinding>(inflater, viewType, parent, false)!!,
            adConfigSource
        )
        // Layouts of ItemAdapter items: the item's binder fills them in bindViewHolder.
        else -> BindingViewHolder(DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
            ?: throw IllegalArgumentException("Unsupported view type $viewType"))
    }

    /**
     * Lets the holder drop what it bound before its view is reused.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        holder.onUnbind()
    }

    override fun bindViewHolder(
        holder: BindingViewHolder,
        item: FeedItem,
        itemCallback: ItemCallbacks,
        asyncListder: AsyncListDiffer<FeedItem>
    ) {
        // Holder types are checked before item types and only the first true branch runs; an item
        // that matches no branch is left unbound.
        when {
            holder is WallpaperFeedItemViewHolder -> holder.bind(item)
            holder is InfoFeedItemViewHolder -> holder.bind(item)
            // An ad holder binds only an AdItem; any other item falls through to the item-type
            // branches.
            holder is AdFeedItemViewHolder && item is AdItem -> holder.bind(item)
            item is TitleItem -> {
                (holder.dataBinding as FeedItemTitleBinding).setItem(item)
                // Holders are reused, so a click listener left by a header is cleared;
                // setOnClickListener(null) does not reset clickability, so it is set to false
                // explicitly.
                holder.itemView.setOnClickListener(null)
                holder.itemView.isClickable = false
                holder.onBind()
            }
            item is DesignHeaderItem || item is CollectionHeaderItem || item is PromoHeaderItem -> {
                (holder.dataBinding as FeedItemTitleBinding).setItem(TitleItem(headerTitle(item)))
                // a category's header opens the category, the collection's header the user's walls
                val category = when (item) {
                    is DesignHeaderItem -> item.category
                    is CollectionHeaderItem -> FeedBaseViewModel.MY_WALLS
                    else -> null
                }
                // DesignHeaderItem opens its own category and CollectionHeaderItem opens MY_WALLS,
                // both through onCategorySelected. PromoHeaderItem gets a null category, so it has
                // no listener and is not clickable.
                holder.itemView.setOnClickListener(category?.let { c -> View.OnClickListener { itemCallback.feedCallbacks.onCategorySelected(c) } })
                holder.itemView.isClickable = category != null
                holder.onBind()
            }
            // The item's binder fills the layout that getItemType chose for it.
            item is ItemAdapter -> {
                item.binder.bind(holder.itemView)
                holder.onBind()
            }
        }
    }

    /**
     * Returns the title of the three header types, and null for any other item.
     */
    private fun headerTitle(item: FeedItem): CharSequence? = when (item) {
        is DesignHeaderItem -> item.title
        is CollectionHeaderItem -> item.title
        is PromoHeaderItem -> item.title
        else -> null
    }

    /** Every feed item spans the full list width. */
    override fun measureItem(item: FeedItem, parentWidthPx: Int): Int = parentWidthPx
}
