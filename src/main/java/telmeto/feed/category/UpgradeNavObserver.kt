/*
 * Navigates to the fragment's upgrade destination each time the view model emits an upgrade
 * navigation event; the event carries no data.
 */
package telmeto.feed.category

import androidx.lifecycle.Observer
import app.upgrade.util.AppHelpers
import binding.FragmentWallpaperCategoryBinding
import navigation.NavigationHelper

class UpgradeNavObserver(
    private val binding: FragmentWallpaperCategoryBinding,
    private val fragment: WallpaperCategoryFragment,
    private val viewModel: WallpaperCategoryViewModel
) :
    Observer<Unit> {

    override fun onChanged(t: Unit?) {
        NavigationHelper.navigate(fragment.upgradeConfig.destination, AppHelpers.findNavController(fragment))
    }

}
