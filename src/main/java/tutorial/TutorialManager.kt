package tutorial

import app.preference.AppState
import javax.inject.Inject

/** Starts the tutorial over: the tutorial screen shows it again while the flag is set. */
class TutorialManager @Inject constructor(private val appState: AppState) {

    /** Marks the tutorial as showing (pref_tutorial_showing), so it runs from its first page. */
    fun start() {
        appState.tutorialShown().set(true)
    }

    /** Whether the tutorial is showing (pref_tutorial_showing); the feed offers to continue it meanwhile. */
    fun state(): androidx.lifecycle.LiveData<Boolean> = appState.tutorialShown().liveData

    /** Ends the tutorial: the feed's "continue the tutorial" card goes away. */
    fun dismiss() {
        appState.tutorialShown().set(false)
    }
}
