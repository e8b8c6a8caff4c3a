package app.window

import android.app.Activity

/**
 * The system-bar helpers in the form screens call them (activity first, "light" meaning light bars
 * with dark icons); each reaches the matching SystemBarsKt helper, which takes the dark-theme flag.
 */

/** The bar colours of the activity's theme, with light bars (dark icons) when [light] is true. */
fun applySystemBarColors(activity: Activity, light: Boolean) {
    SystemBarsKt.applySystemBarColors(activity, !light)
}

/** Dark navigation-bar icons (for a light bar) when [light] is true; light icons otherwise. */
fun setNavigationBarLightMode(activity: Activity, light: Boolean) {
    SystemBarsKt.setNavigationBarLightMode(activity, !light)
}

/** Dark status-bar icons (for a light bar) when [light] is true; light icons otherwise. */
fun setStatusBarLightMode(activity: Activity, light: Boolean) {
    SystemBarsKt.setStatusBarLightMode(activity, !light)
}
