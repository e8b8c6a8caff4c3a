/*
 * Shows the favorite wallpapers screen. onCreateView inflates a data-bound layout, and
 * onViewCreated recovers that binding from the view, so the view must come from a data-binding
 * inflation. onViewCreated then attaches the favorites view model and wires the toolbar, the
 * upgrade button and the window insets.
 */
package telmeto.feed.favorite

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
import action.databinding.DataBindingInflater
import binding.FragmentWallpaperCategoryBinding
import com.telmeto.swirlwalls.R
import telmeto.credits2.CreditsRepository
import app.list.items.BaseFragment
import javax.inject.Inject
import app.license.LicenseStatusSource
import app.prefs2.AppSettings
import app.utils.resolveThemeDimension

class WallpaperFavoriteFragment : BaseFragment() {

    @Inject
    lateinit var factory: AppSettings

    @Inject
    lateinit var creditsRepository: CreditsRepository

    @Inject
    lateinit var premiumStatus: LicenseStatusSource

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireNotNull throws if the view carries no binding.
        val binding = requireNotNull(DataBindingUtil.getBinding<FragmentWallpaperCategoryBinding>(view))
        val viewmodel = ViewModelProviders.of(this, viewModelFactory)
            .get(WallpaperFavoriteItemsViewModel::class.java)

        setupRecyclerView(binding.wallpaperCategoryItems, viewmodel)
        // Registering the view model lets its ON_RESUME handler reload favorites each time the
        // view resumes.
        viewLifecycleOwner.lifecycle.addObserver(viewmodel)
        binding.model = viewmodel
        binding.feedModel = viewmodel
        // This lets LiveData expressions in the layout update while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.title = stringRepository.getString(R.string.favorites)
        binding.appBar.bringToFront()

        // One binder serves both sources below, so a change in either rebinds from the current
        // values of both.
        val upgradeButtonBinder = UpgradeButtonBinder(binding, this, viewmodel)

        premiumStatus.active.observe(
            viewLifecycleOwner,
            upgradeButtonBinder
        )
        creditsRepository.balance.observe(
            viewLifecycleOwner,
            upgradeButtonBinder
        )

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Push the toolbar below the status bar and keep the list clear of the toolbar and navigation bar
        insetProvider.insets.observe(viewLifecycleOwner, Observer { rect ->
            val toolbarHeight = requireContext().resolveThemeDimension(R.attr.actionBarSize) + rect.top
            binding.toolbar.updateLayoutParams<ViewGroup.LayoutParams> {
                height = toolbarHeight
            }
            binding.toolbar.updatePadding(top = rect.top)
            binding.wallpaperCategoryItems.updatePadding(top = toolbarHeight, bottom = rect.bottom)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingInflater.inflateRootView(
            viewLifecycleOwner,
            inflater,
            R.layout.fragment_wallpaper_category,
            container
        )
    }

}
