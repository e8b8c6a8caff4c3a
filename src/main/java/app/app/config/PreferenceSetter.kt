package app.config

import kotlin.jvm.internal.Lambda
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cancel.PreferenceEditor
import app.view.util.updateValue
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class PreferenceSetter(
    // Kept as prefs below
    preferences: SharedPreferences?,
    val writer: PreferenceEditor,
    val converter: Function1<Any, Any>,
    val liveData: LiveData<*>?,
    val kind: Int,
) : Lambda<Unit>(2), Function2<String, Any, Unit> {
    val prefs: SharedPreferences? = preferences

    // Writes the converted value to the preferences if there are any, else to the LiveData
    override fun invoke(
        prefKey: String,
        newValue: Any,
    ) {
        // When prefs is null, the LiveData branch runs, so liveData must be a non-null
        // MutableLiveData or the cast throws.
        prefs?.also {
            writer.put(it, prefKey, converter(newValue))
        } ?: run {
            (liveData as MutableLiveData<Any>).updateValue(converter(newValue))
        }
    }
}
