package app.list.items

import android.os.Bundle
import android.os.Parcelable

/**
 * The saved view states of a feed's nested lists (their scroll positions), by key. It starts from
 * a bundle written by [save] (or empty), so the states outlive the fragment's view.
 */
class SavedStateRegistry(saved: Bundle?) {

    private val states: Bundle = if (saved != null) Bundle(saved) else Bundle()

    /** Keeps the state under the key (null removes it). */
    fun put(key: String, state: Parcelable?) {
        if (state == null) states.remove(key) else states.putParcelable(key, state)
    }

    /** The state kept under the key, or null. */
    fun <T : Parcelable> get(key: String): T? {
        @Suppress("DEPRECATION")
        return states.getParcelable(key)
    }

    /** Writes every kept state into the bundle. */
    fun save(out: Bundle) {
        out.putAll(states)
    }
}
