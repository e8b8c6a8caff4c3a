package preferences

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda
import app.view.util.updateValue
import app.cancel.PreferenceEditor
import kotlin.jvm.functions.Function1

/**
 * Callable as a (key, value) function.
 */
class PreferenceValueSetter(
    preferences: SharedPreferences?,
    val writer: PreferenceEditor,
    val converter: Function1<Any, Any>,
    val liveData: LiveData<*>?
) : Lambda<Unit>(2), (String, Any) -> Unit {
    // The passed preferences are kept; when null, values go to liveData.
    val preferences: SharedPreferences? = preferences

    /**
     * Both branches store converter(newValue), never the raw value; liveData must be a non-null
     * MutableLiveData or the cast throws.
     */
    override fun invoke(key: String, newValue: Any) {
        if (preferences != null) {
            writer.writeValue(preferences, key, converter(newValue))
        } else {
            (liveData as MutableLiveData<Any?>).updateValue(converter(newValue))
        }
    }
}
