package cache

import action.prefs.ObservableValueImpl
import android.content.Context
import android.content.SharedPreferences
import app.cancel.PrefLiveDataFactory
import app.cancel.PrefSpec
import app.cancel.PreferenceEditor
import app.cancel.PreferenceSourceList
import provider.LicenseProvider
import store.ValueStore

/**
 * The licence cache: the last licence answer ("<deviceId>.<state>", see the licence view models)
 * and the feature meter's remaining time and last save time, kept in their own preferences file.
 */
open class LicenseCache(context: Context) : LicenseProvider {

    protected val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val sources = PreferenceSourceList(prefs)

    private val license: ValueStore<String> = value(KEY_LICENSE, "")
    private val remainingTime: ValueStore<Long> = value(KEY_REMAINING_TIME, -1L)
    private val lastSaveTime: ValueStore<Long> = value(KEY_LAST_SAVE_TIME, 0L)

    private fun <T> value(key: String, default: T): ValueStore<T> {
        val editor = PreferenceEditor.of((default as Any).javaClass)
        val liveData = PrefLiveDataFactory.create(PrefSpec(key, default), editor, prefs, sources)
        return PrefValue(key, liveData, default) { k, v -> editor.put(prefs, k, v) }
    }

    private class PrefValue<T>(key: String, liveData: androidx.lifecycle.LiveData<T>, initial: T, writer: (String, T) -> Unit) :
        ObservableValueImpl<T>(key, liveData, initial, writer), ValueStore<T>

    /** The last licence answer, "<deviceId>.<state>"; empty until one is stored. */
    override fun getStore(): ValueStore<String> = license

    /** The feature meter's remaining time in ms; -1 when none is stored. */
    fun remainingTime(): ValueStore<Long> = remainingTime

    /** When the feature meter last saved its remaining time (ms). */
    fun lastSaveTime(): ValueStore<Long> = lastSaveTime

    companion object {
        const val PREFS_NAME = "license_cache"
        const val KEY_LICENSE = "license"
        const val KEY_REMAINING_TIME = "remaining_time"
        const val KEY_LAST_SAVE_TIME = "last_save_time"
    }
}
