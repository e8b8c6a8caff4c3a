/*
 * Shows the upgrade promo items for the "promo_category" argument as horizontally paged image
 * cards with a page indicator. The screen also has an upsell entry, an upgrade button and a
 * toolbar tied to navigation. The nested PromoPagerAdapter builds one padded FrameLayout per page
 * and uses that view as the page key. A tap on a page passes the item's navActionId to the
 * inherited click listener. In onViewCreated, prepare runs before any upgrade start, an optional
 * automatic start follows 500 ms later, and impression tracking comes last.
 */
package telmeto.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.navigation.ui.NavigationUI
import androidx.viewpager.widget.PagerAdapter
import bindings.FragmentPagingUpgradeBinding
import com.telmeto.swirlwalls.R
import itembindings.ItemPromoImageBinding
import navigation.findNavController
import app.prefs2.AppSettings
import ads.promo.PromoItem
import ads.promo.PromoItemImage
import upgrade.PromoUpgradeFragment

class UpgradePagingFragment : PromoUpgradeFragment() {

    lateinit var devicePreferenceStorage: AppSettings

    lateinit var binding: FragmentPagingUpgradeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_paging_upgrade, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.setTitle(getString(R.string.upgrade_screen_title))
        // Connect the toolbar to the navigation controller
        NavigationUI.setupWithNavController(binding.toolbar, findNavController())
        binding.toolbar.setNavigationIcon(R.drawable.round_close_24)

        val viewPager = binding.viewPager

        // A missing category throws, so view setup stops here.
        val promoCategory = requireArguments().getString("promo_category")
            ?: throw IllegalArgumentException("Argument:promo_category not found.")

        val promoItems = upgradeViewModel.getUpgradeItems(promoCategory)
        // The click lambda is passed through, so a page tap goes to the same handler as the upsell
        // row below.
        viewPager.adapter = PromoPagerAdapter(
            layoutInflater,
            promoItems,
            upgradeClickListener.onItemClick
        )

        binding.promoItemUpsell.root.setOnClickListener {
            upgradeClickListener.onItemClick("promo_category_plus_feature_comparison")
        }

        binding.pageIndicator.setViewPager(viewPager)

        binding.upgradeButton.setOnClickListener {
            upgradeClickListener.startUpgrade("promo_category_upgrade_button")
        }

        // Must run before either startUpgrade call, including the delayed one.
        upgradeClickListener.prepare()
        if(isAutoPurchase) {
            // Runs about 500 ms after setup, with a source string distinct from the button's.
            view.postDelayed({
                upgradeClickListener.startUpgrade("promo_category_auto_trigger")
            }, 500)
        }

        // The category was validated above, so only a missing referrer can throw here.
        upgradeViewModel.trackImpressionOnce(
            requireArguments().getString("promo_category") ?: throw IllegalArgumentException("Argument:promo_category not found."),
            requireArguments().getString("upgrade_referrer") ?: throw IllegalArgumentException("Argument:upgrade_referrer not found.")
        )
    }

    /**
     * Serves one view per promo item and returns that same view as the page key.
     */
    class PromoPagerAdapter(
        private val layoutInflater: LayoutInflater,
        private val items: List<PromoItem>,
        val itemClickListener: (String) -> Unit
    ) : PagerAdapter() {

        override fun getCount(): Int = items.count()

        /**
         * instantiateItem returns the very view it added, so identity comparison matches a child
         * to its page.
         */
        override fun isViewFromObject(view: View, object_: Any): Boolean {
            return view === object_
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = items[position]
            // Only PromoItemImage is supported; any other item type throws when its page is first
            // created.
            if(item is PromoItemImage) {
                // The wrapper carries the click handler and padding, so the inflated card layout
                // is left as it is.
                val itemView = FrameLayout(container.context)
                // attachToRoot is false; the card is added to the wrapper, not directly to the
                // pager.
                val itemBinding = DataBindingUtil.inflate<ItemPromoImageBinding>(layoutInflater, R.layout.item_promo_image, container, false)
                itemBinding.item = item
                itemView.setOnClickListener { itemClickListener(item.navActionId) }
                itemView.addView(itemBinding.root)
                // Relative padding puts margin_normal on the start and end sides, so it follows
                // right-to-left layouts.
                val marginNormal: Int = container.resources.getDimensionPixelSize(R.dimen.margin_normal)
                itemView.setPaddingRelative(marginNormal, 0, marginNormal, 0)
                // The pager expects the page view to be in the container before instantiateItem
                // returns.
                container.addView(itemView)
                return itemView
            } else {
                throw IllegalArgumentException("Promo item type not supported")
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The cast holds because every key returned by instantiateItem is the wrapper View.
            container.removeView(obj as View)
        }
    }
}
