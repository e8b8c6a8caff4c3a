package app.window

import android.app.Activity

/** Dark navigation-bar icons (for a light bar) when [light] is true; light icons otherwise. */
fun Activity.setNavigationBarLightMode(light: Boolean) {
    SystemBarsKt.setNavigationBarLightMode(this, !light)
}
