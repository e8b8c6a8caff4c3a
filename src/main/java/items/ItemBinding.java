package items;

import androidx.lifecycle.LiveData;

import settingsui.SettingsItemBuilder;

/** The model of a plain settings row (also used, empty, for divider rows). */
public class ItemBinding extends SettingsItemBuilder {
    /** The row's description follows the given source. */
    public final void bindDescription(LiveData<? extends CharSequence> source) {
        setSummarySource(source);
    }
}
