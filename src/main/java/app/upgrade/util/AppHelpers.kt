/*
 * Small, separate app helpers. They set an upgrade button's label, icon and tint, and pick that
 * button's data for each UpgradeType. They convert between WallpaperTier and TaldaRex in both
 * directions, and find a NavController for a fragment. They also read a JSONObject into key/value
 * pairs by trying one type after another, and check whether code runs on the main thread. The only
 * shared state is the cached logger in provider, which getOrCreateProvider creates the first time
 * it is needed.
 */
package app.upgrade.util

import telmeto.feature.WallpaperTier
import telmeto.upgrade.UpgradeType
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.taldarex.TaldaRex
import app.logging.ConsoleLogger
import logging.Logger
import com.telmeto.swirlwalls.R
import com.google.android.material.button.MaterialButton
import messages.MessageBuilder
import org.json.JSONException
import org.json.JSONObject
import strings.StringRepository
import upgrade.UpgradeButtonBindingInfo
import android.os.Looper

/**
 * This is a public var, so code outside this file can also set or replace the cached logger.
 */
var provider: Logger? = null

fun bindUpgradeButton(
    upgradeButton: MaterialButton,
    info: UpgradeButtonBindingInfo?,
) {
    // With null info the button keeps its current text, icon and tint.
    if (info == null) return
    upgradeButton.text = info.label
    upgradeButton.setIconResource(info.iconRes)

    val context = upgradeButton.context
    // The icon tint comes from the theme's buttonTextColor. requireNotNull throws
    // IllegalArgumentException if the theme has no such colour. The TypedArray is recycled after
    // its one value is read.
    val attrs = context.theme.obtainStyledAttributes(intArrayOf(R.attr.buttonTextColor))
    val colorStateList = requireNotNull(attrs.getColorStateList(0))
    attrs.recycle()

    upgradeButton.iconTint = colorStateList

}

fun findTierByName(name: String): TaldaRex? {
    // Scans entries in declaration order and returns the first whose label equals name, or null if
    // none does.
    return TaldaRex.values().firstOrNull { it.label == name }
}


fun getOrCreateProvider(): Logger {
    // The first call creates a ConsoleLogger and stores it. Later calls return whatever provider
    // holds.
    return provider ?: ConsoleLogger().also { provider = it }
}


fun Fragment.findNavController(): NavController {
    var current: Fragment? = this

    // Hierarchically find the NavController
    while (current != null) {
        // At each level, the fragment itself is checked first, then its manager's primary
        // navigation fragment, then the search moves up to the parent.
        if (current is NavHostFragment) {
            return current.navController
        }

        val primary = current.parentFragmentManager.primaryNavigationFragment
        if (primary is NavHostFragment) {
            return primary.navController
        }

        current = current.parentFragment
    }

    // If no controller found in hierarchy, use the view
    val view = view
    if (view != null) {
        // Navigation.findNavController throws IllegalStateException if no controller is attached
        // to this view or any view above it.
        return Navigation.findNavController(view)
    }

    // Try dialog as last resort
    val dialog = (this as? DialogFragment)?.dialog
    val dialogView = dialog?.window?.decorView
    if (dialogView != null) {
        return Navigation.findNavController(dialogView)
    }

    throw IllegalStateException("Fragment $this does not have a NavController set")
}



/**
 * Returns null instead of throwing when the key is missing or its value cannot be converted. The
 * two helpers below work the same way.
 */
internal fun getBooleanOrNull(json: JSONObject, key: String): Boolean? {
    return try {
        json.getBoolean(key)
    } catch (e: JSONException) {
        null
    }
}
internal fun getDoubleOrNull(json: JSONObject, key: String): Double? {
    return try {
        json.getDouble(key)
    } catch (e: JSONException) {
        null
    }
}

internal fun getLongOrNull(json: JSONObject, key: String): Long? {
    return try {
        json.getLong(key)
    } catch (e: JSONException) {
        null
    }
}

// Helper function to convert JSONObject to List<Pair<String, Any>>
fun parseJsonToPairs(json: JSONObject): List<Pair<String, Any>>? {
    // Types are tried in this order: double with a fractional part, long, boolean, "setOf(...)"
    // string set, then plain string. The first value that is not null is kept.
    val list = mutableListOf<Pair<String, Any>>()
    val keysIterator = json.keys()

    while (keysIterator.hasNext()) {
        val key = keysIterator.next()

        // Try to get the value with different types, returning the first one that's not null
        val value: Any? = getDoubleOrNull(json, key)?.let {
            // A whole-number double gives null here, so it falls through to getLong. For example,
            // 2.5 stays a Double, while 3.0 becomes 3L.
            if (it % 1 != 0.0) return@let it
            else return@let null

        } ?: getLongOrNull(json, key) ?: getBooleanOrNull(json, key) ?: try {
            parseStringSet((json.getString(key)))
        } catch (e: JSONException) {
            null
        } ?: try {
            json.getString(key)
        } catch (e: JSONException) {
            null
        }


        // A key is left out when no type gives a value.
        value?.let {
            list.add(key to it)
        }
    }

    // Return null if list is empty
    return if (list.isEmpty()) null else list
}

fun UpgradeType.getUpgradeButtonInfo(stringRepository: StringRepository, credits: Int) : UpgradeButtonBindingInfo? = when(this){
    // The credits count is put into the localized template under the "credits" placeholder.
    UpgradeType.Purchase -> {
        val builder = MessageBuilder(stringRepository.getText(R.string.upgrade_button_credits))
        builder.put("credits", credits)
        val msg = builder.format()
        UpgradeButtonBindingInfo(
            this,
            msg,
            R.drawable.ic_coins_outline_24dp,
        )
    }
    // Ad and Subscribe return null, so bindUpgradeButton leaves the button as it is.
    UpgradeType.Ad -> null
    UpgradeType.TopUp -> UpgradeButtonBindingInfo(
        this,
        stringRepository.getText(R.string.top_up),
        R.drawable.ic_round_battery_full_24, // Your battery icon resource id
    )
    UpgradeType.Subscribe -> null
    UpgradeType.Upgrade -> UpgradeButtonBindingInfo(
        this,
        stringRepository.getText(R.string.upgrade),
        0,
    )
}

internal fun parseStringSet(raw: String): Set<String>? {

    // We want to recognize strings that start with "setOf(" and end with ")"
    val prefix = "setOf("
    val suffix = ")"
    if (raw.startsWith(prefix) && raw.endsWith(suffix)) {
        // One more character is dropped on each side, around the elements
        val interior = raw.substring(prefix.length + 1, raw.length - suffix.length - 1)

        // Case 1: interior is empty => empty set
        if (interior.isEmpty()) {
            return emptySet()
        }

        // Case 2 & 3: interior has one or more elements... split by ", "
        val tokens = interior.split(", ")
        return if (tokens.isNotEmpty()) {
            tokens.toSet()
        } else null
    }

    // If we don't parse it, return null
    return null
}

// --------------------------------------------------------------------------------
//  Thread Utility Functions
internal fun assertNotOnMainThread(block: (() -> Unit)? = null) {
    if(isMainThread()){
        // The optional block runs before error() throws IllegalStateException, so the caller can
        // act just before the failure.
        block?.invoke()
        error("Cannot perform operation on the main thread.")
    }
}

/**
 * Compares thread identity with the main Looper's thread.
 */
internal fun isMainThread(): Boolean = Looper.getMainLooper().thread === Thread.currentThread()

fun WallpaperTier.toTaldaRex() : TaldaRex? {
    return when(this){
        WallpaperTier.WallpaperTierDiamond -> TaldaRex.Diamond
        WallpaperTier.WallpaperTierGold -> TaldaRex.Gold
        WallpaperTier.WallpaperTierSilver -> TaldaRex.Silver
        WallpaperTier.WallpaperTierBronze -> TaldaRex.Bronze
        WallpaperTier.WallpaperTierBase -> TaldaRex.Base
        else -> null
    }
}

fun TaldaRex.toWallpaperTier() : WallpaperTier {
    // No else branch, so a new TaldaRex entry must be mapped here before this compiles.
    return when(this){
        TaldaRex.Base -> WallpaperTier.WallpaperTierBase
        TaldaRex.Bronze -> WallpaperTier.WallpaperTierBronze
        TaldaRex.Silver -> WallpaperTier.WallpaperTierSilver
        TaldaRex.Gold -> WallpaperTier.WallpaperTierGold
        TaldaRex.Diamond -> WallpaperTier.WallpaperTierDiamond
    }
}
