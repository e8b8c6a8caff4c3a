/*
 * Feeds a vertical list of feed rows from a LiveData of feed state, diffing each new item list and
 * delegating view types, creation, binding and recycling to an ItemViewBinder. It also relays
 * lifecycle and attach events to the WallpaperCardView that heads each supported row. Pause and
 * resume follow the owner's lifecycle, while attach and detach also reach the visible cards of
 * nested horizontal lists. withItemView is the only path these actions use to find a card, and
 * recyclerView, captured on attachment, lets pause and resume find the visible rows.
 */
package telmeto.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import feedholder.BannerViewHolder
import feedholder.CategoryViewHolder
import feedholder.FeaturedViewHolder
import feedholder.FeedViewHolder
import feedholder.SpotlightViewHolder
import feedholder.TileViewHolder
import feedholder.WallpaperListViewHolder
import app.list.items.ClearSelectionAction
import feedlist.FeedDataHolder
import app.list.items.FeedItem
import app.list.items.FeedState
import app.list.items.HideControlsAction
import app.list.items.ItemDiffCallback
import app.list.items.ItemViewBinder
import app.list.items.ResetSelectionAction
import app.list.items.ResetStateAction
import feedlist.StopSelectionAction
import wallpaperview.WallpaperCardView

class FeedAdapter(
    val feedItemAdapterManager: ItemViewBinder,
    val diffCallback: ItemDiffCallback,
    viewState: LiveData<FeedState>,
    val dataHolder: FeedDataHolder
) : RecyclerView.Adapter<FeedViewHolder>(), LifecycleObserver {
    /**
     * Positions and the item count are all read from this differ's current list, so it must stay
     * the only source of items.
     */
    val differ = AsyncListDiffer(this, diffCallback)
    var recyclerView: RecyclerView? = null
    var layoutInflater: LayoutInflater? = null
    /**
     * Read from the data holder on each access rather than stored.
     */
    val lifecycleOwner: LifecycleOwner get() = dataHolder.lifecycleOwner

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        // Observing with the owner stops list updates once it is destroyed; submitList computes
        // the diff off the main thread and then dispatches the changes to this adapter.
        viewState.observe(lifecycleOwner, Observer<FeedState> {
            differ.submitList(it.items)
        })
    }

    override fun getItemViewType(position: Int): Int {
        val item: FeedItem = differ.currentList[position]
        // A view type the binder cannot resolve raises an error instead of falling back to some
        // layout.
        return feedItemAdapterManager.getItemType(item) ?: throw IllegalArgumentException(
            "Unsupported item $item"
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        // Created once from the first parent's context and reused for every later holder.
        if (layoutInflater == null) layoutInflater = LayoutInflater.from(parent.context)
        return feedItemAdapterManager.createViewHolder(
            parent,
            viewType,
            dataHolder,
            differ,
            diffCallback,
            layoutInflater!!
        )
    }

    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        val currentItem: FeedItem = differ.currentList[position]
        feedItemAdapterManager.bindViewHolder(holder, currentItem, dataHolder, differ)
        // Setting the owner lets LiveData in the binding update the row; executing pending
        // bindings applies the values now, before the row is laid out.
        holder.dataBinding.lifecycleOwner = lifecycleOwner
        holder.dataBinding.executePendingBindings()
        // Selection is cleared only when the owner is at least started; rows bound while it is
        // stopped keep their card state.
        if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.STARTED) {
            withItemView(holder, ClearSelectionAction.INSTANCE)
        }
    }

    override fun onViewAttachedToWindow(holder: FeedViewHolder) {
        holder.onAttached()
        withItemView(holder, ResetStateAction.INSTANCE)
        if (holder is WallpaperListViewHolder) {
            // The cast requires the nested list's adapter to be a FeedAdapterHorizontal; that
            // adapter's children are skipped until it has a RecyclerView.
            val horizontal = holder.binding.wallpaperHorizontalList.adapter as FeedAdapterHorizontal
            val rv = horizontal.recyclerView
            if (rv != null) {
                for (i in 0 until rv.childCount) {
                    val view = rv.getChildAt(i)
                    horizontal.withItemView(rv.getChildViewHolder(view), ResetSelectionAction.INSTANCE)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: FeedViewHolder) {
        holder.onDetached()
        // Mirrors attach: the card hides its controls, and each visible card in a nested
        // horizontal list stops selection.
        withItemView(holder, HideControlsAction.INSTANCE)
        if (holder is WallpaperListViewHolder) {
            val horizontal = holder.binding.wallpaperHorizontalList.adapter as FeedAdapterHorizontal
            val rv = horizontal.recyclerView
            if (rv != null) {
                for (i in 0 until rv.childCount) {
                    val view = rv.getChildAt(i)
                    horizontal.withItemView(rv.getChildViewHolder(view), StopSelectionAction)
                }
            }
        }
    }

    override fun onViewRecycled(holder: FeedViewHolder) {
        feedItemAdapterManager.onViewRecycled(holder)
    }

    override fun getItemCount() = differ.currentList.size

    /**
     * Finds the container for supported row types, takes its first child and runs the block only
     * if that child is a WallpaperCardView; any other holder or child does nothing.
     */
    fun withItemView(holder: RecyclerView.ViewHolder, block: (WallpaperCardView) -> Any?) {
        when (holder) {
            is FeaturedViewHolder -> holder.binding.featuredList
            is CategoryViewHolder -> holder.binding.categoryList
            is TileViewHolder -> holder.binding.tileList
            is BannerViewHolder -> holder.binding.bannerList
            is SpotlightViewHolder -> holder.binding.spotlightList
            else -> null
        }?.getChildAt(0)
            ?.let { if (it is WallpaperCardView) it else null }
            ?.let(block)
    }

    /**
     * Kept so pause and resume can walk the rows currently laid out.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * Called through the lifecycle registration in init; only attached children are visited, so
     * rows that are off screen are not paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        val rv = recyclerView
        if (rv != null) {
            for (i in 0 until rv.childCount) {
                val view = rv.getChildAt(i)
                withItemView(rv.getChildViewHolder(view)) { it.pause() }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val rv = recyclerView
        if (rv != null) {
            for (i in 0 until rv.childCount) {
                val view = rv.getChildAt(i)
                withItemView(rv.getChildViewHolder(view)) { it.resume() }
            }
        }
    }
}
