package app.prefs2

import android.content.SharedPreferences
import an.j_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cancel.PreferenceEditor
import app.view.util.updateValue
import zm.l_2
import zm.p_2

/**
 * Stores a new value for a preference key, or sets it on the live data
 * when no shared preferences are given.
 * @param preferences not null if value should be persisted
 * @param converter converts the new value before it is stored
 */
class PreferenceValueSetter constructor(
    @JvmField val preferences: SharedPreferences?,
    @JvmField val editor: PreferenceEditor,
    @JvmField val converter: l_2<Any, Any>,
    @JvmField val liveData: LiveData<*>?

) : j_2<Unit>(2), p_2<String, Any, Unit> {

    override fun invoke(prefKey: String, newValue: Any) {
        if (preferences != null) {
            editor.putValue(preferences, prefKey, converter.m(newValue))

        } else {
            updateValue(
                (liveData as MutableLiveData<Any?>), converter.m(newValue)
            )
        }
    }
}
