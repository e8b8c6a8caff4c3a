package review

import androidx.lifecycle.MutableLiveData
import time.Clock
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Decides whether the feed shows the "leave a review" card. The card is offered until it has been
 * dismissed [MAX_DISMISSALS] times; after each dismissal it stays away for [DISMISS_PAUSE_MILLIS].
 * [visible] holds the current answer; the feed rechecks it on every resume.
 */
@Singleton
open class ReviewFeedItemManager @Inject constructor(
    val preferences: ReviewPreferences,
    val clock: Clock
) {
    val visible: MutableLiveData<Boolean> = MutableLiveData(false)

    /** True while the card was dismissed fewer than MAX_DISMISSALS times and the last dismissal is old enough. */
    fun shouldShowItem(): Boolean {
        val count = preferences.reviewDismissCount().value()
        if (count >= MAX_DISMISSALS) {
            return false
        }
        val dismissedAt = preferences.reviewDismissedAt().value()
        return dismissedAt <= 0L || clock.now() - dismissedAt >= DISMISS_PAUSE_MILLIS
    }

    companion object {
        const val MAX_DISMISSALS = 3
        const val DISMISS_PAUSE_MILLIS = 14L * 24 * 60 * 60 * 1000
    }
}
