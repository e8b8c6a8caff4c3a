/*
 * Stores the set of already-logged event names in shared preferences under one string-set key.
 * Once-only events therefore stay marked across app restarts.
 */
package analytics;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import sets.DefaultSets;

public final class SharedPreferencesEventTracker implements EventLogTracker {
    public final SharedPreferences preferences;
    
    public SharedPreferencesEventTracker(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
    }
    
    @Override
    public boolean isLogged(String event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A missing key returns the empty default set, so unknown events read as not logged.
        Set<String> loggedEvents = preferences.getStringSet("key_tracker_logged_events", DefaultSets.EMPTY_SET);
        return loggedEvents != null ? loggedEvents.contains(event) : false;
    }
    
    @Override
    public void markLogged(String event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Set<String> oldValue = preferences.getStringSet("key_tracker_logged_events", DefaultSets.EMPTY_SET);
        if (oldValue != null) {
            // The stored set is copied before adding, because SharedPreferences does not allow
            // changing the set instance returned by getStringSet. apply writes asynchronously, and
            // adding a name that is already present leaves the set unchanged.
            Set<String> newValue = new HashSet<>(oldValue);
            newValue.add(event);
            preferences.edit().putStringSet("key_tracker_logged_events", newValue).apply();
        }
    }
}
