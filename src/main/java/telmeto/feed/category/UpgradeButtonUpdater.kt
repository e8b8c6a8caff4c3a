/*
 * Refreshes the upgrade button whenever the premium status or the credits balance changes. The
 * value passed in is ignored, and both sources are read afresh on each call.
 */
package telmeto.feed.category

import telmeto.upgrade.UpgradeType
import android.view.View
import support.requireValue
import app.upgrade.util.AppHelpers
import binding.FragmentWallpaperCategoryBinding

class UpgradeButtonUpdater(
    private val binding: FragmentWallpaperCategoryBinding,
    private val fragment: WallpaperCategoryFragment,
    private val viewModel: WallpaperCategoryViewModel
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Only an explicit true counts as premium; a null or unset status is treated as not
        // premium.
        val isPremium: Boolean = fragment.premiumState.active.value == true
        val buttonInfo = fragment.run {
            AppHelpers.createUpgradeButtonInfo(upgradeType, stringRepository, creditsRepository.balance.requireValue())
        }
        AppHelpers.bindUpgradeButton(binding.upgradeButton, buttonInfo)
        // The button is bound even when it ends up hidden, and it shows only for non-premium users
        // whose upgrade type is ACTION_CREDITS.
        if (isPremium || fragment.upgradeType != UpgradeType.ACTION_CREDITS) {
            binding.upgradeButton.visibility = View.GONE
        } else {
            binding.upgradeButton.visibility = View.VISIBLE
        }
    }

}
