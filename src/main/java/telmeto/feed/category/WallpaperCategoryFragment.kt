/*
 * Hosts a wallpaper category screen. onCreate reads the category id and border flag from the
 * arguments and starts the load. onViewCreated binds the view model to the layout and wires
 * observers for the toolbar title, upgrade navigation, the upgrade button and window insets. Both
 * callbacks fetch the view model from the same provider, so they share one instance that survives
 * view recreation. Every observer is tied to the view lifecycle owner, so they are dropped
 * together with the view.
 */
package telmeto.feed.category

import action.databinding.DataBindingInflater
import telmeto.credits2.CreditsRepository
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.license.LicenseStatusSource
import app.list.items.BaseFragment
import app.prefs2.AppSettings
import app.upgrade.util.AppHelpers
import app.utils.resolveThemeDimension
import binding.FragmentWallpaperCategoryBinding
import com.telmeto.swirlwalls.R
import javax.inject.Inject

class WallpaperCategoryFragment : BaseFragment() {

    @Inject
    lateinit var factory: AppSettings

    @Inject
    lateinit var creditsRepository: CreditsRepository

    @Inject
    lateinit var premiumState: LicenseStatusSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(WallpaperCategoryViewModel::class.java)
        // getBoolean returns false when the argument is absent.
        viewModel.previewStyleBorder = requireArguments().getBoolean(ARG_PREVIEW_STYLE_BORDER)

        // A missing category id throws here instead of loading nothing. The load starts once per
        // fragment creation, not once per view.
        val categoryId = requireNotNull(requireArguments().getString(ARG_WALLPAPER_CATEGORY_ID))
        viewModel.loadCategory(categoryId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingInflater.inflateRootView(viewLifecycleOwner, inflater, R.layout.fragment_wallpaper_category, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root view was inflated through data binding, so a binding is expected to be attached
        // to it.
        val binding = requireNotNull(DataBindingUtil.getBinding<FragmentWallpaperCategoryBinding>(view))

        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(WallpaperCategoryViewModel::class.java)

        // Registering the view model as a lifecycle observer lets it receive the view's lifecycle
        // events rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        binding.vm = viewModel
        binding.handler = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.toolbarState.observe(viewLifecycleOwner, ToolbarTitleObserver(binding, this, viewModel))
        viewModel.upgradeNavEvent.observe(viewLifecycleOwner, UpgradeNavObserver(binding, this, viewModel))

        binding.toolbar.setNavigationOnClickListener {
            AppHelpers.findNavController(this).navigateUp()
        }

        binding.fab.bringToFront()

        // A single updater serves both sources, so a change in either the premium status or the
        // balance redraws the button from both current values.
        val updateUpgradeButton = UpgradeButtonUpdater(binding, this, viewModel)
        premiumState.active.observe(viewLifecycleOwner, Observer(updateUpgradeButton))
        creditsRepository.balance.observe(viewLifecycleOwner, Observer(updateUpgradeButton))

        val recyclerView: RecyclerView = binding.wallpaperCategoryItems

        setupRecyclerView(recyclerView, viewModel)
        recyclerView.addOnScrollListener(ToolbarScrollListener(recyclerView, this, viewModel, binding))

        // The check-licence view's bottom margin from the layout; each inset is added to it afresh.
        val checkLicenseBottomMargin = (binding.checkLicense.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        // Runs on every inset change. Example: with a 56 px action bar and a 24 px top inset, the
        // toolbar becomes 80 px tall with 24 px of top padding, and the list gets 80 px of top
        // padding.
        insetProvider.insets.observe(viewLifecycleOwner) { rect ->
            val actionBarSize = resolveThemeDimension(requireContext(), R.attr.actionBarSize)
            val height = actionBarSize + rect.top

            // Toolbar height includes the top inset
            val params = binding.toolbar.layoutParams
            params.height = height
            binding.toolbar.layoutParams = params

            binding.toolbar.setPadding(binding.toolbar.paddingLeft, rect.top, binding.toolbar.paddingRight, binding.toolbar.paddingBottom)

            // List starts below the toolbar and ends above the bottom inset
            recyclerView.setPadding(recyclerView.paddingLeft, height, recyclerView.paddingRight, rect.bottom)

            // The bottom inset is added to the layout's margin, which keeps this view above the
            // navigation area.
            val params2 = binding.checkLicense.layoutParams as ViewGroup.MarginLayoutParams
            params2.bottomMargin = checkLicenseBottomMargin + rect.bottom
            binding.checkLicense.layoutParams = params2
        }
    }

    companion object {
        private const val ARG_WALLPAPER_CATEGORY_ID = "arg_wallpaper_category_id"
        const val ARG_PREVIEW_STYLE_BORDER = "arg_preview_style_border"
    }

}
