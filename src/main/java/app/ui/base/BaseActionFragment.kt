/*
 * Base fragment that routes the wallpaper view model's events to navigation and starts ad sources
 * while the license is inactive. Dagger must fill the injected fields before onCreate and
 * onViewCreated read them. The viewModel is built on first access through createViewModel, which
 * subclasses can override. Event observers follow the view lifecycle, and the license observer
 * follows the fragment lifecycle.
 */
package app.ui.base

import analytics.BaseAnalyticsLogger as AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.factory.AdSourceInitializer
import app.license.LicenseStatusSource
import app.navargs.AppCommands
import app.navargs.BaseNavigator
import androidx.navigation.fragment.NavHostFragment as AppHelpers
import app.view.util.WindowDimens
import javax.inject.Inject
import navigation.NavigationHelper

abstract class BaseActionFragment : base.BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var windowDimens: WindowDimens
    @Inject
    lateinit var navigationActions: AppCommands
    @Inject
    lateinit var navigationController: BaseNavigator

    /**
     * dagger.Lazy delays building AdSourceInitializer until an inactive license is actually
     * observed.
     */
    @Inject
    lateinit var adSourceInitializer: dagger.Lazy<AdSourceInitializer>

    @Inject
    lateinit var licenseState: LicenseStatusSource
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    open val viewModel: BaseWallpaperViewModel by lazy { createViewModel() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Refresh goes through the injected navigator with this fragment, while the other events
        // use the NavController found from this fragment.
        viewModel.refreshEvent.observe(viewLifecycleOwner) { navigationController.navigateInFragment(navigationActions.refreshAction(), this) }
        viewModel.openEvent.observe(viewLifecycleOwner) { NavigationHelper.navigate(navigationActions.openAction, AppHelpers.findNavController(this)) }
        viewModel.promoEvent.observe(viewLifecycleOwner) {
            // A promo event carries a package name and an exact-match flag, both passed to
            // getPromoAction.
            val (promoPackage, isExactMatch) = it
            NavigationHelper.navigate(navigationActions.getPromoAction(promoPackage, isExactMatch), AppHelpers.findNavController(this))
        }
        viewModel.upgradeEvent.observe(viewLifecycleOwner) { NavigationHelper.navigate(navigationActions.upgradeAction, AppHelpers.findNavController(this)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an explicit false starts ad sources, so null does not. Each later false emission
        // calls initialize again.
        licenseState.active.observe(this) { if (it == false) adSourceInitializer.get().initialize() }
    }

    /**
     * ViewModelProviders.of scopes the model to this fragment, using the injected factory.
     */
    open fun createViewModel(): BaseWallpaperViewModel = ViewModelProviders.of(this, viewModelFactory)[BaseWallpaperViewModel::class.java]
}
