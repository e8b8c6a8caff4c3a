/*
 * Picks one of seven shared editors by value class, and reads and writes that type through
 * SharedPreferences. Reads return the caller's default when the key is absent. Writes go through
 * put, which removes the key for a null value and otherwise hands the value to the editor's
 * putInto before apply(). The DOUBLE editor writes a Float and reads back either a Float or a
 * Double's long bits. forType and of are aliases of forClass, and get, write, putValue and
 * writeValue are aliases of read and put.
 */
package app.cancel;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads and writes one value type in SharedPreferences. Strings, booleans, ints, longs, floats and
 * string sets use the matching SharedPreferences calls; doubles are kept exactly as the raw bits
 * of a long. Writes use apply(), so they reach memory at once and disk in the background.
 */
public abstract class PreferenceEditor {

    /**
     * Boxed and primitive classes map to the same editor. Any Set subtype, such as HashSet.class,
     * gets STRING_SET. Any other class, such as Character, throws IllegalArgumentException.
     */
    public static PreferenceEditor forClass(Class<?> type) {
        if (type == String.class) return STRING;
        if (type == Boolean.class || type == boolean.class) return BOOLEAN;
        if (type == Integer.class || type == int.class) return INT;
        if (type == Long.class || type == long.class) return LONG;
        if (type == Float.class || type == float.class) return FLOAT;
        if (type == Double.class || type == double.class) return DOUBLE;
        if (Set.class.isAssignableFrom(type)) return STRING_SET;
        throw new IllegalArgumentException("No preference editor for " + type);
    }

    public static PreferenceEditor forType(Class<?> type) {
        return forClass(type);
    }

    public static PreferenceEditor of(Class<?> type) {
        return forClass(type);
    }

    /** The stored value, or defaultValue when the key is absent. */
    @SuppressWarnings("unchecked")
    public final <T> T read(SharedPreferences prefs, String key, T defaultValue) {
        // The unchecked cast is not checked here. If T does not match the editor's type, such as a
        // String default passed to the INT editor, the error shows up as a ClassCastException at
        // the caller, and only once a stored value exists.
        return (T) readStored(prefs, key, defaultValue);
    }

    protected abstract Object readStored(SharedPreferences prefs, String key, Object defaultValue);

    protected abstract void putInto(SharedPreferences.Editor editor, String key, Object value);

    public final <T> T get(SharedPreferences prefs, String key, T defaultValue) {
        return read(prefs, key, defaultValue);
    }

    public final void put(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Removing the key on null means the next read answers the caller's default, not a stored
        // null.
        if (value == null) {
            editor.remove(key);
        } else {
            putInto(editor, key, value);
        }
        // apply() updates the in-memory map at once, so a read right after put sees the new value
        // before it reaches disk.
        editor.apply();
    }

    public final void write(SharedPreferences prefs, String key, Object value) {
        put(prefs, key, value);
    }

    public final void putValue(SharedPreferences prefs, String key, Object value) {
        put(prefs, key, value);
    }

    public final void writeValue(SharedPreferences prefs, String key, Object value) {
        put(prefs, key, value);
    }

    private static final PreferenceEditor STRING = new PreferenceEditor() {
        @Override
        protected Object readStored(SharedPreferences prefs, String key, Object defaultValue) {
            return prefs.getString(key, (String) defaultValue);
        }

        @Override
        protected void putInto(SharedPreferences.Editor editor, String key, Object value) {
            editor.putString(key, (String) value);
        }
    };

    private static final PreferenceEditor BOOLEAN = new PreferenceEditor() {
        @Override
        protected Object readStored(SharedPreferences prefs, String key, Object defaultValue) {
            // The contains check is needed because getBoolean's fallback is a primitive; this way
            // a missing key returns the caller's default unchanged, even null.
            if (!prefs.contains(key)) return defaultValue;
            return prefs.getBoolean(key, false);
        }

        @Override
        protected void putInto(SharedPreferences.Editor editor, String key, Object value) {
            editor.putBoolean(key, (Boolean) value);
        }
    };

    private static final PreferenceEditor INT = new PreferenceEditor() {
        @Override
        protected Object readStored(SharedPreferences prefs, String key, Object defaultValue) {
            if (!prefs.contains(key)) return defaultValue;
            return prefs.getInt(key, 0);
        }

        @Override
        protected void putInto(SharedPreferences.Editor editor, String key, Object value) {
            // Any Number is accepted and truncated by intValue(). For example, 2.9f is stored as
            // 2, and 5000000000L wraps to 705032704.
            editor.putInt(key, ((Number) value).intValue());
        }
    };

    private static final PreferenceEditor LONG = new PreferenceEditor() {
        @Override
        protected Object readStored(SharedPreferences prefs, String key, Object defaultValue) {
            if (!prefs.contains(key)) return defaultValue;
            return prefs.getLong(key, 0L);
        }

        @Override
        protected void putInto(SharedPreferences.Editor editor, String key, Object value) {
            editor.putLong(key, ((Number) value).longValue());
        }
    };

    private static final PreferenceEditor FLOAT = new PreferenceEditor() {
        @Override
        protected Object readStored(SharedPreferences prefs, String key, Object defaultValue) {
            if (!prefs.contains(key)) return defaultValue;
            return prefs.getFloat(key, 0f);
        }

        @Override
        protected void putInto(SharedPreferences.Editor editor, String key, Object value) {
            editor.putFloat(key, ((Number) value).floatValue());
        }
    };

    /**
     * Double settings are stored as Float (the backup agent reads and restores them so); a value
     * stored earlier as the Double's long bits is still read.
     */
    private static final PreferenceEditor DOUBLE = new PreferenceEditor() {
        @Override
        protected Object readStored(SharedPreferences prefs, String key, Object defaultValue) {
            if (!prefs.contains(key)) return defaultValue;
            // The stored object's class is checked first, because getFloat on a key that holds a
            // Long would throw ClassCastException.
            Object stored = prefs.getAll().get(key);
            if (stored instanceof Long) {
                // These are the raw bits from Double.doubleToLongBits: 0x3FF8000000000000L reads
                // back as 1.5.
                return Double.longBitsToDouble((Long) stored);
            }
            // The float is widened, so a double 0.1 written by putInto reads back as
            // 0.10000000149011612.
            return (double) prefs.getFloat(key, 0f);
        }

        @Override
        protected void putInto(SharedPreferences.Editor editor, String key, Object value) {
            editor.putFloat(key, ((Number) value).floatValue());
        }
    };

    private static final PreferenceEditor STRING_SET = new PreferenceEditor() {
        @Override
        @SuppressWarnings("unchecked")
        protected Object readStored(SharedPreferences prefs, String key, Object defaultValue) {
            // null stands for an absent key here, so the caller's default is returned only in that
            // case.
            Set<String> stored = prefs.getStringSet(key, null);
            // SharedPreferences hands out its own set, which must not be changed; callers get a copy.
            return stored == null ? defaultValue : new HashSet<>(stored);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void putInto(SharedPreferences.Editor editor, String key, Object value) {
            // Only a copy is handed over, so later changes to the caller's set cannot alter what
            // the editor stores.
            editor.putStringSet(key, new HashSet<>((Set<String>) value));
        }
    };
}
