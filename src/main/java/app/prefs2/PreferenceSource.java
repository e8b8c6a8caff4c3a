package app.prefs2;

import app.cancel.ObservableValue;

/**
 * Exposes two string preferences as observable values, independent of how they are stored.
 */
public interface PreferenceSource {
    /**
     * Reactive observable primary preference value.
     */
    ObservableValue<String> getPrimary();

    /**
     * Reactive observable secondary preference value.
     */
    ObservableValue<String> getSecondary();
}
