/*
 * Writes a keyed value through the encoder, either into the shared preferences via the editor or,
 * when no preferences are given, into the live data.
 */
package preferences

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.view.util.updateValue
import app.cancel.PreferenceEditor
import kotlin.jvm.functions.Function1

class PreferenceWriter(
  private val preferences: SharedPreferences?,
  private val prefWriter: PreferenceEditor,
  private val valueEncoder: Function1<Any, Any>,
  private val liveData: LiveData<*>?
) : (String, Any) -> Unit {

  override fun invoke(prefKey: String, newValue: Any) {
    when {
      // Preferences win when present; otherwise the encoded value goes to the live data and the
      // key is not used.
      preferences != null -> prefWriter.put(preferences, prefKey, valueEncoder(newValue))
      else -> (liveData as MutableLiveData<Any>).updateValue(valueEncoder(newValue))
    }
  }
}
