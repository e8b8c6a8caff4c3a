/*
 * Runs the shop feed screen. It inflates a data-bound layout, connects a ShopFeedViewModel to the
 * binding and to observers for the title, shop events and sign-in requests, and builds a
 * ShopFeedPresenter for the base fragment. Feed state outlives the view: onDestroyView writes it
 * into a Bundle held by the fragment, and the next onCreateView wraps that Bundle in a new
 * FeedStateRestorer. createFeedPresenter and feedStateRestorer then hand that restorer out. Window
 * insets set the toolbar height and the list padding.
 */
package telmeto.shop.view

import action.databinding.DataBindingInflater
import telmeto.feed.FeedBaseViewModel
import telmeto.feed.root.RootFeedViewModel
import telmeto.shop.ShopFeedViewModel
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.list.items.BaseFragment
import app.list.items.FeedPresenter
import app.list.items.FeedScrollCallbacks
import app.list.items.FeedState
import app.list.items.FeedStateRestorer
import app.list.items.ShopFeedPresenter
import app.utils.resolveThemeDimension
import bindings.FragmentShopFeedBinding
import com.telmeto.firestoreui.SignInReason
import com.telmeto.swirlwalls.R
import promo.PromoFlags
import signin.GoogleSignInFragment

class ShopFeedFragment : BaseFragment() {

    /**
     * Holds the state written in onDestroyView until the next onCreateView takes it; null means no
     * state is waiting.
     */
    private var savedState: Bundle? = null
    /**
     * Starts as a restorer built from null and is replaced in onCreateView whenever a saved Bundle
     * is waiting.
     */
    private var stateRestorer: FeedStateRestorer? = FeedStateRestorer(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = DataBindingInflater.inflate(viewLifecycleOwner, inflater, R.layout.fragment_shop_feed, container)
        // A local copy lets the mutable property be smart-cast to non-null.
        val savedState = savedState
        if (savedState != null) {
            stateRestorer = FeedStateRestorer(savedState)
            // Clearing the field means each Bundle is used once, and the next onDestroyView starts
            // a fresh one.
            this.savedState = null
        }
        return view
    }

    // Keeps the feed state while the view is gone, so the next onCreateView can restore it
    override fun onDestroyView() {
        // Reuses a Bundle that no onCreateView has taken yet; otherwise it creates a new one.
        savedState = savedState ?: Bundle()
        stateRestorer?.saveState(savedState!!)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = requireNotNull(DataBindingUtil.getBinding<FragmentShopFeedBinding>(view))
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(ShopFeedViewModel::class.java)

        // The view model observes the view's lifecycle, not the fragment's, so it follows each
        // view that is created and destroyed.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        binding.viewModel = viewModel
        binding.feedModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.feedLiveData.observe(viewLifecycleOwner, Observer<FeedState> {
            binding.toolbar.title = it.title
        })

        viewModel.shopEvents.observe(viewLifecycleOwner, Observer {
            // Every shop event leads to the same navigation, to the target taken from
            // feedViewModel(), whatever the event carries.
            PromoFlags.navigate(feedViewModel().navigationTarget(), findNavController())
        })

        viewModel.signInRequests.observe(viewLifecycleOwner, Observer {
            GoogleSignInFragment.newInstance(SignInReason.USER_INITIATED)
                    .show(childFragmentManager, GoogleSignInFragment::class.java.name)
        })

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Raising the shadow keeps it drawn above the list that scrolls under the toolbar.
        binding.toolbarShadow.bringToFront()

        val feedList = binding.wallpapersFeedList

        feedList.initFeedList(viewModel)
        feedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The toolbar is selected whenever the list can still scroll up, meaning it is not
                // at the top.
                binding.toolbar.isSelected = feedList.canScrollVertically(-1)
                // Tells the grandparent fragment which way the feed is scrolling
                if (dy > 0) {
                    (parentFragment?.parentFragment as? FeedScrollCallbacks)?.onScrollDown()
                } else if (dy < 0) {
                    (parentFragment?.parentFragment as? FeedScrollCallbacks)?.onScrollUp()
                }
            }
        })

        windowInsetsSource.windowInsets
                .observe(viewLifecycleOwner, Observer<Rect> {
                    // For example, if the attribute resolves to 56 and the top inset is 24, the
                    // toolbar is 80 tall with 24 of top padding, and the list gets 80 of top
                    // padding.
                    val toolbarHeight = requireContext().resolveThemeDimension(R.attr.actionBarSize) + it.top
                    binding.toolbar.updateLayoutParams {
                        height = toolbarHeight
                    }
                    binding.toolbar.updatePadding(top = it.top)
                    binding.wallpapersFeedList.updatePadding(top = toolbarHeight, bottom = it.bottom)
                })
    }

    override fun createFeedPresenter(viewModel: FeedBaseViewModel): FeedPresenter {
        // The same view model fills several roles. The hard cast throws if it is not a
        // ShopFeedViewModel, while rootFeedViewModel uses a safe cast and becomes null when the
        // view model is not a RootFeedViewModel.
        return ShopFeedPresenter(
                viewLifecycleOwner,
                feedItemAdapterManager,
                renderFactory,
                viewModel,
                viewModel as ShopFeedViewModel,
                previewImageBucket,
                resourceRepository,
                refreshRateController.value,
                item = viewModel,
                flickEvents = smoothedSensorRepository.flickEvents(),
                stateRestorer = stateRestorer,
                rootFeedViewModel = viewModel as? RootFeedViewModel,
                sizes = windowDimens
        )
    }

    /**
     * Returns the current restorer, which may be the one rebuilt in onCreateView.
     */
    override fun feedStateRestorer(): FeedStateRestorer? = stateRestorer

}
