package app.prefs2

import android.content.SharedPreferences
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cancel.PreferenceEditor
import app.view.util.updateValue
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Stores a new value for a preference key, or sets it on the live data
 * when no shared preferences are given.
 * @param preferences not null if value should be persisted
 * @param converter converts the new value before it is stored
 */
class PreferenceValueSetter constructor(
    @JvmField val preferences: SharedPreferences?,
    @JvmField val editor: PreferenceEditor,
    @JvmField val converter: Function1<Any, Any>,
    @JvmField val liveData: LiveData<*>?

) : Lambda<Unit>(2), Function2<String, Any, Unit> {

    override fun invoke(prefKey: String, newValue: Any) {
        if (preferences != null) {
            editor.putValue(preferences, prefKey, converter(newValue))

        } else {
            (liveData as MutableLiveData<Any?>).updateValue(
                converter(newValue)
            )
        }
    }
}
