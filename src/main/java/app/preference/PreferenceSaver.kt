package app.preference

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cancel.PreferenceEditor
import app.view.util.updateValue

class PreferenceSaver
@Suppress("CanBeParameter")
/**
 * Saves a converted value into [prefs], or into [liveData] when there are no preferences.
 * @param prefs target preferences to save.
 * @param prefWriter how to put a value into [prefs] (e.g. put string, put int...).
 * @param converter how to convert the new value to the stored value.
 * @param liveData fallback target, expected to be a [MutableLiveData].
 */
constructor(
    private val prefs: SharedPreferences?,
    private val prefWriter: PreferenceEditor,
    private val converter: (Any) -> Any?,
    private val liveData: LiveData<Any?>,
) : (String, Any) -> Unit {

    fun saveValue(prefKey: String, newValue: Any) {
        val targetPrefs = prefs
        if (targetPrefs != null) {
            prefWriter.put(targetPrefs, prefKey, converter(newValue))
        } else {
            // Throws ClassCastException when prefs is null and liveData is not actually a
            // MutableLiveData. The prefKey is ignored on this path.
            @Suppress("UNCHECKED_CAST")
            val mutLiveData = liveData as MutableLiveData<Any?>
            mutLiveData.updateValue(converter(newValue))
        }
    }

    // Lets the saver be passed wherever a (String, Any) -> Unit callback is expected.
    override operator fun invoke(prefKey: String, newValue: Any) {
        saveValue(prefKey, newValue)
    }

}
