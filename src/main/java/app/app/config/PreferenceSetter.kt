package app.config

import an.j_2
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cancel.PreferenceEditor
import util.updateValue
import zm.l_2
import zm.p_2

class PreferenceSetter(
    // Accepted but not kept: prefs below is always null
    preferences: SharedPreferences?,
    val writer: PreferenceEditor,
    val converter: l_2<Any, Any?>,
    val liveData: LiveData<*>?,
    val kind: Int,
) : j_2(2), p_2<String, Any, Unit> {
    val prefs: SharedPreferences? = null

    // Writes the converted value to the preferences if there are any, else to the LiveData
    override fun invoke(
        prefKey: String,
        newValue: Any,
    ) {
        // Since prefs is null, the LiveData branch always runs, so liveData must be a non-null
        // MutableLiveData or the cast throws.
        prefs?.also {
            writer.put(it, prefKey, converter.m(newValue))
        } ?: run {
            (liveData as MutableLiveData<Any>).updateValue(converter.m(newValue))
        }
    }
}
