package pipeline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.config.PreferenceSettings
import app.preference.AppState
import darkmode.DarkModeRepository
import extensions.darkScenesEnabled
import preferences.PreferenceFlows
import solmenix.DimSource
import subscriptions.SubscriptionBag
import telmeto.render.ui.RenderDestination

/**
 * Decides whether the renderer shows light or dark scenes ([mode]): dark only while dark scenes
 * are enabled (the metered automatic dark switching), and then by the system theme when the user
 * follows it (not in previews, which follow the app's own setting) or by the app's dark mode
 * setting. The renderer registers the listeners ([subscriptions], [appStateObserver]) that call
 * [refresh] when one of them changes.
 */
class SceneModeTracker(
    val destination: RenderDestination,
    val featureGate: DimSource,
    val userPreferences: PreferenceFlows,
    val appConfig: PreferenceSettings,
    val darkModeRepository: DarkModeRepository,
    val appState: AppState
) {
    val mode = MutableLiveData(SceneMode.LIGHT)

    val subscriptions = SubscriptionBag()

    /** Follows the system theme (dark mode on or off). */
    val appStateObserver: Observer<Boolean> = Observer { refresh() }

    private val isPreview: Boolean
        get() = destination == RenderDestination.FULL_SCREEN_PREVIEW || destination == RenderDestination.FEED_PREVIEW

    /** Recomputes the mode; observers are told only when it changes. Main thread. */
    fun refresh() {
        val dark = when {
            !featureGate.darkScenesEnabled().value() -> false
            !isPreview && userPreferences.followSystemTheme().value() -> darkModeRepository.darkMode().value == true
            else -> appConfig.observeDarkMode().value()
        }
        val newMode = if (dark) SceneMode.DARK else SceneMode.LIGHT
        if (mode.value != newMode) {
            mode.value = newMode
        }
    }
}

/** Refreshes the tracker when the colour scheme preference changes. */
class ColorSchemeListener(private val tracker: SceneModeTracker) : (Any?) -> Unit {
    override fun invoke(value: Any?) = tracker.refresh()
}

/** Refreshes the tracker when dark scenes are enabled or disabled. */
class DarkScenesListener(private val tracker: SceneModeTracker) : (Any?) -> Unit {
    override fun invoke(value: Any?) = tracker.refresh()
}

/** Refreshes the tracker when following the system theme is turned on or off. */
class SystemThemeListener(private val tracker: SceneModeTracker) : (Any?) -> Unit {
    override fun invoke(value: Any?) = tracker.refresh()
}
