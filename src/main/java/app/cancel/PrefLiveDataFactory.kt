package app.cancel

import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Builds the LiveData behind a preference. With SharedPreferences it follows the stored value
 * (through the store's shared listener list) and answers a fresh read while nobody observes it;
 * without, it is a plain MutableLiveData starting at the spec's default.
 */
object PrefLiveDataFactory {

    @JvmStatic
    fun <T> create(
        definition: PrefSpec<T>,
        valueEditor: PreferenceEditor,
        sharedPreferences: SharedPreferences?,
        sources: PreferenceSourceList,
    ): LiveData<T> {
        if (sharedPreferences == null) return MutableLiveData(definition.defaultValue())
        return PrefLiveData(definition, valueEditor, sharedPreferences, sources)
    }

    /**
     * Stores [value]: into [sharedPreferences] under [key] when both are given, else into
     * [liveData], which must then be a MutableLiveData.
     */
    @JvmStatic
    @JvmOverloads
    fun write(liveData: LiveData<*>, valueEditor: PreferenceEditor, sharedPreferences: SharedPreferences?, value: Any?, key: String? = null) {
        if (sharedPreferences != null && key != null) {
            valueEditor.put(sharedPreferences, key, value)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val target = liveData as MutableLiveData<Any?>
        if (Looper.myLooper() == Looper.getMainLooper()) target.value = value else target.postValue(value)
    }

    private class PrefLiveData<T>(
        private val spec: PrefSpec<T>,
        private val editor: PreferenceEditor,
        private val prefs: SharedPreferences,
        private val sources: PreferenceSourceList,
    ) : LiveData<T>(), PreferenceSourceList.KeyListener {

        private fun read(): T = editor.read(prefs, spec.key, spec.defaultValue())

        // The stored value is the truth: a read right after a write sees it even before the
        // posted update reaches observers.
        override fun getValue(): T? = read()

        override fun onActive() {
            sources.addListener(spec.key, this)
            update()
        }

        override fun onInactive() {
            sources.removeListener(spec.key, this)
        }

        override fun onKeyChanged(key: String) {
            // Delivered on a later main-loop turn, like any LiveData post, so a write made while an
            // object is still being built reaches its observers only after construction.
            postValue(read())
        }

        private fun update() {
            val value = read()
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (value != super.getValue()) setValue(value)
            } else {
                postValue(value)
            }
        }
    }
}
