package telmeto

import java.lang.ref.WeakReference

/**
 * Posted by MainActivity when the wallpaper repository signals a refresh: restarts the app
 * through the activity's AppRestarter, unless the activity is gone by the time it runs.
 */
class RestartRunnable(activity: MainActivity) : Runnable {

    private val activityRef = WeakReference(activity)

    override fun run() {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing) return
        activity.appRestarter.restart(activity)
    }
}
