/*
 * Rebinds the upgrade button whenever premium status or the credit balance changes. The observed
 * value is ignored, and both are re-read from the fragment on each call.
 */
package telmeto.feed.favorite

import telmeto.upgrade.UpgradeType
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import binding.FragmentWallpaperCategoryBinding
import support.requireValue
import app.upgrade.util.AppHelpers

class UpgradeButtonBinder(
    private val binding: FragmentWallpaperCategoryBinding,
    private val fragment: WallpaperFavoriteFragment,
    viewmodel: WallpaperFavoriteItemsViewModel
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // A null premium status counts as not premium.
        val isPremium = fragment.premiumStatus.active.value ?: false
        val userBalance = fragment.creditsRepository.balance.requireValue()

        val buttonInfo = AppHelpers.createUpgradeButtonInfo(
            fragment.upgradeType,
            fragment.stringRepository,
            userBalance
        )

        AppHelpers.bindUpgradeButton(
            binding.upgradeButton,
            buttonInfo
        )

        // The button is bound in every case but shown only to non-premium users when the upgrade
        // type is ACTION_CREDITS.
        binding.upgradeButton.isVisible = !isPremium && (fragment.upgradeType == UpgradeType.ACTION_CREDITS)
    }
}
