package app.preference;

import android.content.SharedPreferences;

import app.cancel.PrefSpec;
import app.cancel.PreferenceEditor;

/**
 * One-time reads of a preference: the value stored under key, or the spec's default when absent.
 */
public final class PrefReader {
    private PrefReader() {
    }

    public static <T> T read(PrefSpec<T> spec, PreferenceEditor editor, SharedPreferences prefs, String key) {
        return editor.read(prefs, key, spec.defaultValue());
    }
}
