package app.upgrade.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.taldarex.TaldaRex
import com.google.android.material.button.MaterialButton
import strings.StringRepository
import telmeto.feature.WallpaperTier
import telmeto.upgrade.UpgradeType
import upgrade.UpgradeButtonBindingInfo

/**
 * The helpers of AppHelpers.kt under the name the rest of the app calls them by
 * (`AppHelpers.findNavController(fragment)` and so on, from Java and Kotlin).
 */
object AppHelpers {

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = fragment.findNavController()

    @JvmStatic
    fun bindUpgradeButton(upgradeButton: MaterialButton, info: UpgradeButtonBindingInfo?) =
        app.upgrade.util.bindUpgradeButton(upgradeButton, info)

    /** The upgrade button's label and icon for the upgrade type; null leaves the button as it is. */
    @JvmStatic
    fun createUpgradeButtonInfo(upgradeType: UpgradeType?, stringRepository: StringRepository, credits: Int): UpgradeButtonBindingInfo? =
        upgradeType?.getUpgradeButtonInfo(stringRepository, credits)

    @JvmStatic
    fun upgradeButtonInfo(upgradeType: UpgradeType?, stringRepository: StringRepository, credits: Int): UpgradeButtonBindingInfo? =
        createUpgradeButtonInfo(upgradeType, stringRepository, credits)

    @JvmStatic
    fun findTierByName(name: String): TaldaRex? = app.upgrade.util.findTierByName(name)

    @JvmStatic
    fun toWallpaperTier(tier: TaldaRex): WallpaperTier = tier.toWallpaperTier()

    @JvmStatic
    fun isMainThread(): Boolean = app.upgrade.util.isMainThread()

    /** Throws IllegalStateException on the main thread, after running block there. */
    @JvmStatic
    @JvmOverloads
    fun assertNotOnMainThread(block: (() -> Unit)? = null) = app.upgrade.util.assertNotOnMainThread(block)

    /** [assertNotOnMainThread] in its defaults-mask form: bit 1 of mask means no block. */
    @JvmStatic
    fun ensureMainThreadCheck(block: (() -> Unit)?, mask: Int) =
        app.upgrade.util.assertNotOnMainThread(if (mask and 1 != 0) null else block)
}
