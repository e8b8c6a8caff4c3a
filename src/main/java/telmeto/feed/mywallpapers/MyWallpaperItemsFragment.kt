/*
 * Runs the screen that lists the user's wallpapers: a data-bound layout whose toolbar, upgrade
 * button and list are wired to a MyWallpaperItemsViewModel. onCreate passes the border-preview
 * flag from the arguments to the view model before onViewCreated binds it, so feed items built
 * later use it. The upgrade button is refreshed whenever either the license status or the credits
 * change. The toolbar's selected state follows the list's scroll position, and window insets set
 * the toolbar height and the list padding.
 */
package telmeto.feed.mywallpapers

import action.databinding.DataBindingInflater
import telmeto.upgrade.UpgradeType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import binding.MyWallpaperItemsBinding
import com.telmeto.swirlwalls.R
import telmeto.credits2.CreditsRepository
import app.list.items.BaseFragment
import app.upgrade.util.AppHelpers
import javax.inject.Inject
import app.license.LicenseStatusSource
import support.requireValue
import app.prefs2.AppSettings
import app.utils.resolveThemeDimension

class MyWallpaperItemsFragment : BaseFragment() {

    @Inject
    lateinit var preferences: AppSettings

    @Inject
    lateinit var creditsRepository: CreditsRepository


    @Inject
    lateinit var upgradeStatusRepository: LicenseStatusSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders.of(this) returns the same instance here and in onViewCreated while
        // the fragment's ViewModel store lives, so the view is bound to the view model that
        // already has the flag. requireArguments throws if the fragment has no arguments; a
        // missing key gives false.
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(MyWallpaperItemsViewModel::class.java)
        viewModel.previewStyleBorder = requireArguments().getBoolean("arg_preview_style_border")
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This works because onCreateView inflates the root through data binding; a view inflated
        // without data binding would make requireNotNull throw.
        val binding = requireNotNull(DataBindingUtil.getBinding<MyWallpaperItemsBinding>(view))
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(MyWallpaperItemsViewModel::class.java)
        // Tied to the view lifecycle rather than the fragment's, so the view model's lifecycle
        // callbacks follow each creation and destruction of the view.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        binding.viewModel = viewModel
        binding.feedViewModel = viewModel
        binding.setLifecycleOwner(viewLifecycleOwner)

        binding.toolbar.title = getString(R.string.my_walls)
        binding.toolbar.setNavigationOnClickListener {
            AppHelpers.findNavController(this).navigateUp()
        }
        // Raises the app bar above its siblings in drawing order, so the list does not draw over
        // it where they overlap.
        binding.appBar.bringToFront()



        val updateUpgradeBtn = UpgradeButtonUpdater(binding, this, viewModel)
        // The updater ignores the emitted value and reads both sources itself, so whichever one
        // fires, the button reflects the current license status and credits together.
        upgradeStatusRepository.active.observe(viewLifecycleOwner, Observer { updateUpgradeBtn(it) })
        creditsRepository.credits.observe(viewLifecycleOwner, Observer { updateUpgradeBtn(it) })

        val recyclerView = binding.myWallpaperItems
        setupRecyclerView(recyclerView, viewModel)
        recyclerView.addOnScrollListener(ToolbarScrollListener(recyclerView, this, viewModel, binding))

        // Example: a 24 px top inset and a 56 px action bar size give a toolbar 80 px tall with 24
        // px top padding, which keeps its content below the status bar. The list starts 80 px down
        // and gets the bottom inset as bottom padding.
        insetProvider.insets.observe(viewLifecycleOwner, Observer { insets ->
            val top = insets.top + requireContext().resolveThemeDimension(R.attr.actionBarSize)

            binding.toolbar.updateLayoutParams {
                height = top
            }

            binding.toolbar.setPadding(binding.toolbar.paddingLeft, insets.top, binding.toolbar.paddingRight, binding.toolbar.paddingBottom)
            binding.myWallpaperItems.setPadding(binding.myWallpaperItems.paddingLeft, top, binding.myWallpaperItems.paddingRight, insets.bottom)
        })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingInflater.inflateRootView(
            viewLifecycleOwner,
            inflater,
            R.layout.fragment_my_wallpaper_items,
            container)
    }


    class ToolbarScrollListener(private val recyclerView: RecyclerView,
                                fragment: MyWallpaperItemsFragment,
                                viewModel: MyWallpaperItemsViewModel,
                                private val binding: MyWallpaperItemsBinding) :
        RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // True whenever the list can still scroll toward its top, that is, after any downward
            // scroll; it returns to false once the list is back at the top.
            binding.toolbar.isSelected = this.recyclerView.canScrollVertically(-1)
        }

    }

    // Shows the upgrade button only for the credits upgrade while the premium status is not set.
    class UpgradeButtonUpdater(private val binding: MyWallpaperItemsBinding,
                               private val fragment: MyWallpaperItemsFragment,
                               model: MyWallpaperItemsViewModel) : Function1<Any?, Unit> {

        /**
         * premium is true only for an exact true value, so a null license status counts as not
         * premium.
         */
        override fun invoke(p1: Any?) {
            val premium = fragment.upgradeStatusRepository.active.value == true
            val info = AppHelpers.upgradeButtonInfo(fragment.upgradeType, fragment.stringRepository,
                    fragment.creditsRepository.credits.requireValue())
            AppHelpers.bindUpgradeButton(binding.upgradeButton, info)
            binding.upgradeButton.isVisible = !premium && fragment.upgradeType == UpgradeType.ACTION_CREDITS
        }
    }

    companion object

}
