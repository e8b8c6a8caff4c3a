package app.prefs2

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cancel.PreferenceEditor
import app.view.util.updateValue
import kotlin.jvm.functions.Function1

/**
 * @property preferences not null if [LiveData.value] should be saved as preference
 * @property kind variant index; every variant writes the value the same way
 */
class PreferenceWriter2(
    val preferences: SharedPreferences?,
    val writer: PreferenceEditor,
    val converter: Function1<Any, Any>,
    val liveData: LiveData<*>?,
    val kind: Int,
) : Function2<Object, Object, Unit> {

    fun writeValue(prefKey: String, newValue: Object) {
        val prefs = preferences
        // A value is written to the preferences or to liveData, never both.
        if (prefs != null) {
            writer.putValue(prefs, prefKey, converter(newValue))
        }
        else {
            // When preferences is null, liveData must be a non-null MutableLiveData, or this cast
            // throws.
            @Suppress("UNCHECKED_CAST")
            (liveData as MutableLiveData<Any>).updateValue(converter(newValue))
        }
    }

    override fun invoke(p1: Object, p2: Object) {
        // The first argument must be the String key.
        writeValue(p1 as String, p2)
    }
}
