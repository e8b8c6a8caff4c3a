package telmeto.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.list.items.FeedItem
import app.list.items.ItemDiffCallback
import app.list.items.ItemViewBinder
import feedlist.FeedDataHolder
import viewholder.BindingViewHolder
import wallpaperview.WallpaperCardView

/**
 * Adapter of a horizontal list nested in a feed row (WallpaperListViewHolder). It shows the items
 * of [items] through the same binder as the main feed; the main FeedAdapter reaches its cards
 * through [recyclerView] and [withItemView], since the nested holders get no attach callbacks of
 * the outer list.
 */
class FeedAdapterHorizontal(
    val itemViewBinder: ItemViewBinder,
    val diffCallback: ItemDiffCallback,
    items: LiveData<List<FeedItem>>,
    val dataHolder: FeedDataHolder
) : RecyclerView.Adapter<BindingViewHolder>() {
    val differ = AsyncListDiffer(this, diffCallback)
    var recyclerView: RecyclerView? = null
    private var layoutInflater: LayoutInflater? = null

    init {
        items.observe(dataHolder.lifecycleOwner, Observer<List<FeedItem>> { differ.submitList(it) })
    }

    override fun getItemViewType(position: Int): Int {
        val item = differ.currentList[position]
        return itemViewBinder.getItemType(item) ?: throw IllegalArgumentException("Unsupported item $item")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = layoutInflater ?: LayoutInflater.from(parent.context).also { layoutInflater = it }
        return itemViewBinder.createViewHolder(parent, viewType, dataHolder, differ, diffCallback, inflater)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        itemViewBinder.bindViewHolder(holder, differ.currentList[position], dataHolder, differ)
        holder.dataBinding.lifecycleOwner = dataHolder.lifecycleOwner
        holder.dataBinding.executePendingBindings()
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        itemViewBinder.onViewRecycled(holder)
    }

    override fun getItemCount() = differ.currentList.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /** Runs [block] on the holder's card, when its item view is one. */
    fun withItemView(holder: RecyclerView.ViewHolder, block: (WallpaperCardView) -> Any?) {
        (holder.itemView as? WallpaperCardView)?.let(block)
    }
}
