/*
 * Shows the promo items for "promo_category" in a snapping horizontal carousel that repeats
 * endlessly, shrinks side cards and advances itself every three seconds. It also has an upsell
 * entry, an upgrade button and a toolbar tied to navigation. AutoScrollListener owns the timer, a
 * single runnable posted on the scroll view. A finger down, a scroll start or detaching pause it;
 * a lift, a scroll end or attaching restart it with the full delay. PromoAdapter fixes each card's
 * width. InsetsObserver pads the toolbar top and root bottom with window insets.
 */
package telmeto.upgrade

import action.databinding.DataBindingInflater
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.RecyclerView
import bindings.FragmentScrollingUpgradeBinding
import com.telmeto.swirlwalls.R
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import durations.seconds
import itembindings.ItemPromoImageBinding
import navigation.findNavController
import app.prefs2.AppSettings
import ads.promo.PromoItemImage
import timing.toMillis
import transform.ScaleTransformer
import upgrade.PromoUpgradeFragment
import upgrade.UpgradeClickListener
import app.view.util.WindowDimens
import javax.inject.Inject

class UpgradeScrollFragment : PromoUpgradeFragment() {

    lateinit var devicePreferenceStorage: AppSettings

    @Inject lateinit var windowDimens: WindowDimens

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is not kept in a field; onViewCreated recovers it from the root view.
        val binding = DataBindingInflater.inflateBinding<FragmentScrollingUpgradeBinding>(
            viewLifecycleOwner, inflater, R.layout.fragment_scrolling_upgrade, container, false
        ) as FragmentScrollingUpgradeBinding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Data binding ties the binding to the inflated root, so it can be fetched from the view;
        // a null here ends setup with an exception.
        val binding: FragmentScrollingUpgradeBinding = DataBindingUtil.getBinding(view)
            ?: throw IllegalArgumentException("Required value was null.")

        val toolbar = binding.toolbar
        toolbar.setTitle(getString(R.string.upgrade_screen_title))
        // Connect the toolbar to the navigation controller
        NavigationUI.setupWithNavController(toolbar, findNavController())
        toolbar.setNavigationIcon(R.drawable.round_close_24)

        val scrollView = binding.scrollView

        val promoCategory = requireArguments().getString("promo_category")
            ?: throw IllegalArgumentException("Argument:promo_category not found.")

        val promoItems = upgradeViewModel.getUpgradeItems(promoCategory)
        // The list is the window width capped at list_content_max_width. For a 720 px window below
        // the cap, the card width is 720 × 0.82 = 590.4, truncated to 590.
        val listWidth = minOf(windowDimens.size.x, scrollView.resources.getDimensionPixelSize(R.dimen.list_content_max_width))
        val itemWidth = listWidth * 0.82f
        val adapter = PromoAdapter(promoItems, upgradeClickListener.onItemClick, viewLifecycleOwner, itemWidth.toInt())
        val transformer = ScaleTransformer();
        transformer.minScale = 0.86f
        // The two values are chosen so that minScale + scaleDelta = 0.86 + 0.14 = 1.0.
        transformer.scaleDelta = 1.0f - 0.86f
        // The auto-scroll runnable reads its item count and positions from this wrapper, not from
        // PromoAdapter directly.
        scrollView.adapter = InfiniteScrollAdapter.wrap(adapter)
        scrollView.setItemTransformer(transformer)
        scrollView.setItemTransitionTimeMillis(150)
        // One object serves as scroll, attach and touch listener, so every trigger pauses or
        // restarts the same runnable.
        val autoScrollListener = AutoScrollListener(scrollView)
        // Scroll start/end callbacks of the scroll view
        scrollView.addScrollStateChangeListener(autoScrollListener)
        scrollView.addOnAttachStateChangeListener(autoScrollListener)
        scrollView.addOnItemTouchListener(autoScrollListener)
        // An attach listener only hears future attaches, so a view already attached needs the
        // timer started here.
        if(scrollView.isAttachedToWindow) {
            autoScrollListener.restartAutoScroll()
        }

        binding.promoItemUpsell.root.setOnClickListener {
            upgradeClickListener.onItemClick("promo_category_plus_feature_comparison")
        }

        binding.upgradeButton.setOnClickListener {
            upgradeClickListener.startUpgrade("promo_category_upgrade_button")
        }

        upgradeClickListener.prepare()
        if(isAutoPurchase) {
            view.postDelayed({
                upgradeClickListener.startUpgrade("promo_category_auto_trigger")
            }, 500)
        }

        // Tied to the view lifecycle, so insets stop being applied once the view is destroyed.
        windowDimens.insets.observe(
            viewLifecycleOwner,
            InsetsObserver(binding)
        )

        upgradeViewModel.trackImpressionOnce(
            requireArguments().getString("promo_category") ?: throw IllegalArgumentException("Argument:promo_category not found."),
            requireArguments().getString("upgrade_referrer") ?: throw IllegalArgumentException("Argument:upgrade_referrer not found.")
        )
    }

    /**
     * Its own smooth scroll triggers onScrollStart, which removes the self-reposted runnable.
     * onScrollEnd then posts it again, so each interval counts from the end of the previous
     * scroll.
     */
    class AutoScrollListener(private val scrollView: DiscreteScrollView) :
        RecyclerView.SimpleOnItemTouchListener(),
        View.OnAttachStateChangeListener,
        DiscreteScrollView.ScrollStateChangeListener<PromoViewHolder> {

        companion object {
            val AUTO_SCROLL_INTERVAL = 3.seconds.toMillis()
        }

        override fun onViewAttachedToWindow(v: View) {
            restartAutoScroll()
        }

        override fun onViewDetachedFromWindow(v: View) {
            stopAutoScroll()
        }

        /**
         * Checking attachment keeps a scroll that ends after detaching from restarting the timer.
         */
        override fun onScrollEnd(viewHolder: PromoViewHolder, adapterPosition: Int) {
            if(scrollView.isAttachedToWindow) {
                restartAutoScroll()
            }
        }

        override fun onScrollStart(viewHolder: PromoViewHolder, adapterPosition: Int) {
            stopAutoScroll()
        }

        override fun onInterceptTouchEvent(
            recyclerView: RecyclerView,
            e: MotionEvent
        ) : Boolean {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    stopAutoScroll()
                }

                MotionEvent.ACTION_UP -> {
                    restartAutoScroll()
                }
            }
            // Returning false never claims the gesture, so the carousel still scrolls by touch.
            return false
        }

        fun restartAutoScroll() {
            scrollView.removeCallbacks(autoScrollRunnable)
            scrollView.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL)
        }

        fun stopAutoScroll(): Boolean {
            return scrollView.removeCallbacks(autoScrollRunnable)
        }

        private val autoScrollRunnable: Runnable = object : Runnable {
            override fun run() {
                val recyclerView = scrollView.adapter
                if (recyclerView != null) {
                    val itemCount: Int = recyclerView.itemCount
                    // A position outside 0 until itemCount becomes null, which skips the scroll
                    // but still reposts below.
                    val currentItem = scrollView.currentItem.takeIf { it in 0 until itemCount }
                    if (currentItem != null) {
                        val nextPosition: Int = currentItem + 1
                        // With 5 items and item 4 showing, the next position 5 equals the count
                        // and wraps to 0; from item 2 it goes to 3.
                        val newItem = if (itemCount != nextPosition) nextPosition else 0
                        scrollView.smoothScrollToPosition(newItem)
                    }
                }
                // Reposting after every run keeps the loop alive until stopAutoScroll or a scroll
                // start removes it.
                scrollView.removeCallbacks(this)
                scrollView.postDelayed(this, AUTO_SCROLL_INTERVAL)
            }
        }

        /**
         * Only the start and end of a scroll matter to the timer, so progress updates are ignored.
         */
        override fun onScroll(
            scrollPosition: Float,
            currentPosition: Int,
            newPosition: Int,
            currentHolder: PromoViewHolder?,
            newHolder: PromoViewHolder?
        ) { }
    }

    /**
     * Each card is forced to itemWidth, and each bound card gets an UpgradeClickListener built
     * from the item, this adapter and its position.
     */
    class PromoAdapter(
        private val items: List<PromoItemImage>,
        val clickListener: (String) -> Unit,
        val lifecycleOwner: LifecycleOwner,
        val itemWidth: Int
    ) : RecyclerView.Adapter<PromoViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding: ItemPromoImageBinding = DataBindingUtil.inflate(
                inflater, R.layout.item_promo_image, parent, false
            )
            val viewHolder = PromoViewHolder(binding)
            with (viewHolder.itemView) {
                // Inflating with the parent and attachToRoot false gives the root layout params,
                // so they can be edited here.
                val layoutParams = getLayoutParams()
                layoutParams.width = itemWidth
                setLayoutParams(layoutParams)
            }
            return viewHolder
        }

        override fun onBindViewHolder(holder: PromoViewHolder, position: Int) =
            with(items[position]) {
                holder.binding.item = this
                val clickListener = UpgradeClickListener(
                    this,
                    this@PromoAdapter,
                    position
                )
                holder.binding.root.setOnClickListener(clickListener)
                holder.binding.lifecycleOwner = lifecycleOwner
                // Runs the bindings now, so the card shows the new item before the list measures
                // and draws it.
                holder.binding.executePendingBindings()
            }

        override fun getItemCount(): Int = items.size
    }

    class PromoViewHolder(val binding: ItemPromoImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Applies window insets as padding: the toolbar takes the top inset and the root takes the
     * bottom inset.
     */
    class InsetsObserver(val binding: FragmentScrollingUpgradeBinding) : Observer<Rect> {

        override fun onChanged(rect: Rect) {
            val toolbar = binding.toolbar
            // Only the top padding is replaced, so a later insets change overwrites it rather than
            // adding to it.
            toolbar.setPadding(
                toolbar.paddingLeft,
                rect.top,
                toolbar.paddingRight,
                toolbar.paddingBottom
            )
            val root = binding.root
            root.setPadding(
                root.paddingLeft,
                root.paddingTop,
                root.paddingRight,
                rect.bottom
            )
        }
    }
}
