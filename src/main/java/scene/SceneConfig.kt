package scene

import android.content.Context
import preferences.PreferenceFlows

/**
 * What a renderer's scenes are built with: the application context (resources, display metrics)
 * and the user's preferences (motion, quality, effects).
 */
class SceneConfig(context: Context, val userPreferences: PreferenceFlows) {
    val context: Context = context.applicationContext ?: context

    /** Display density of the context, for sizes given in dp. */
    val density: Float
        get() = context.resources.displayMetrics.density
}
