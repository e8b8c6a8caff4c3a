package review

import android.content.Context
import android.content.SharedPreferences
import action.prefs.ObservableValueImpl
import androidx.lifecycle.MutableLiveData
import app.cancel.MutableObservableValue
import javax.inject.Inject
import javax.inject.Singleton

/**
 * What the review card of the feed remembers: how often it was dismissed and when (epoch millis),
 * kept in the app's default shared preferences.
 */
@Singleton
open class ReviewPreferences @Inject constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    private val dismissCount: MutableObservableValue<Int> = intValue(KEY_DISMISS_COUNT)
    private val dismissedAt: MutableObservableValue<Long> = longValue(KEY_DISMISSED_AT)

    /** How many times the review card was dismissed. */
    fun reviewDismissCount(): MutableObservableValue<Int> = dismissCount

    /** When the review card was last dismissed (epoch millis), -1 when never. */
    fun reviewDismissedAt(): MutableObservableValue<Long> = dismissedAt

    private fun intValue(key: String): MutableObservableValue<Int> {
        val live = MutableLiveData(prefs.getInt(key, 0))
        return ObservableValueImpl(key, live, 0) { k, v -> prefs.edit().putInt(k, v).apply(); live.postValue(v) }
    }

    private fun longValue(key: String): MutableObservableValue<Long> {
        val live = MutableLiveData(prefs.getLong(key, -1L))
        return ObservableValueImpl(key, live, -1L) { k, v -> prefs.edit().putLong(k, v).apply(); live.postValue(v) }
    }

    companion object {
        const val KEY_DISMISS_COUNT = "pref_review_feed_item_dismissed_count"
        const val KEY_DISMISSED_AT = "pref_review_feed_item_dismissed_time"
    }
}
