package app.prefs2

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cancel.PreferenceEditor
import app.view.util.updateValue
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1

class SimplePreferenceWriter(
    val preferences: SharedPreferences?,
    val editor: PreferenceEditor,
    val converter: Function1<Any, Any>,
    val liveData: LiveData<Any?>?,
    // Variant selector of the merged writers; every variant behaves the same.
    val kind: Int
) : Lambda<Unit>(2), (String, Any) -> Unit {

    // Stores the converted value in the preferences if present, otherwise in the live data.
    fun setPreference(prefKey: String, newValue: Any) {
        // With preferences null, liveData must be a non-null MutableLiveData or the cast throws;
        // prefKey is used only on the preferences path.
        when {
            preferences != null -> {
                editor.write(preferences, prefKey, converter(newValue))
            }
            else -> {
                (liveData as MutableLiveData<Any?>).updateValue(converter(newValue))
            }
        }
    }

    /**
     * Lets an instance be passed as a (key, value) callback; each call forwards unchanged to
     * setPreference.
     */
    override fun invoke(prefKey: String, newValue: Any) {
        setPreference(prefKey, newValue)
    }
}
