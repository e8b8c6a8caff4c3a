@file:JvmName("CurrentWallpaperSupport")

package current.wallpaper

import flavor.FlavorConfig
import solmenix.DimSource
import toast.ToastPresenter

/** The design the tutorial sets as first wallpaper: the flavor's default design (its spinner design). */
fun FlavorConfig.tutorialDesignId(): String = spinnerIcon

/** The setting to switch to the dark (or light) remix when the theme turns dark (or light). */
fun DimSource.useDarkRemixDuringDarkTheme() = autoSwitchDarkTheme

/** Shows [text] in a toast, replacing the one showing. */
fun ToastPresenter.show(text: String, longDuration: Boolean = false) = showToast2(text, longDuration, true)
