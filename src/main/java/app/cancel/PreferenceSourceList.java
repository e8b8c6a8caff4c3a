/*
 * Keeps, per preference key, the KeyListeners that want changes to that key. One
 * OnSharedPreferenceChangeListener is registered on every source file when the first KeyListener
 * is added, and unregistered when the last one is removed. On a change, dispatch copies the key's
 * listeners under the lock and calls them outside it.
 */
package app.cancel;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SharedPreferences files one store reads, with a single change listener per file shared by
 * all of the store's preference LiveData. SharedPreferences keeps its listeners weakly, so this
 * object holds them for as long as the store lives.
 */
public final class PreferenceSourceList {
    /** Called with the key that changed. */
    public interface KeyListener {
        void onKeyChanged(String key);
    }

    public final List<SharedPreferences> sources;
    private final Map<String, List<KeyListener>> listeners = new HashMap<>();
    /**
     * Unregistering needs this same instance, so the lambda is built once and kept in a field.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener changeListener = (prefs, key) -> dispatch(key);
    private boolean registered;

    public PreferenceSourceList(SharedPreferences sharedPreferences) {
        this(Collections.singletonList(sharedPreferences));
    }

    public PreferenceSourceList(List<SharedPreferences> sources) {
        // The list is copied, so changes to the caller's list cannot make unregistering miss a
        // file that was registered.
        this.sources = new ArrayList<>(sources);
    }

    public synchronized void addListener(String key, KeyListener listener) {
        List<KeyListener> forKey = listeners.get(key);
        if (forKey == null) {
            forKey = new ArrayList<>();
            listeners.put(key, forKey);
        }
        // Adding the same listener twice makes it called twice per change, and it needs two
        // removes.
        forKey.add(listener);
        if (!registered) {
            registered = true;
            for (SharedPreferences source : sources) {
                source.registerOnSharedPreferenceChangeListener(changeListener);
            }
        }
    }

    public synchronized void removeListener(String key, KeyListener listener) {
        List<KeyListener> forKey = listeners.get(key);
        if (forKey != null) {
            forKey.remove(listener);
            // Empty lists are dropped, so listeners.isEmpty() below means no key has any listener.
            if (forKey.isEmpty()) listeners.remove(key);
        }
        if (registered && listeners.isEmpty()) {
            registered = false;
            for (SharedPreferences source : sources) {
                source.unregisterOnSharedPreferenceChangeListener(changeListener);
            }
        }
    }

    private void dispatch(String key) {
        List<KeyListener> forKey;
        synchronized (this) {
            List<KeyListener> current = listeners.get(key);
            if (current == null) return;
            // The copy lets a listener add or remove listeners during its callback, and keeps the
            // callbacks outside the lock.
            forKey = new ArrayList<>(current);
        }
        for (KeyListener listener : forKey) {
            listener.onKeyChanged(key);
        }
    }
}
