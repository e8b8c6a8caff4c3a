/*
 * Makes a settings row for a Boolean setting. create fills a new SettingsItem through
 * settingsui.SettingsItemFactory.fill with every given text, source and callback, then wraps it in
 * a binder.
 */
package settingsview;

import androidx.lifecycle.LiveData;

import com.telmeto.swirlwalls.R;

import app.cancel.ObservableValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Builds the switch row of a Boolean setting (see settingsui.SettingsItemFactory). */
public final class SwitchItemFactory {
    /**
     * The class holds only a static method, so no instance is made.
     */
    private SwitchItemFactory() {
    }

    public static SettingsItemBinder create(ObservableValue<Boolean> setting, CharSequence title, CharSequence summary,
                                            String key, LiveData<? extends CharSequence> summarySource,
                                            LiveData<Boolean> unlocked, LiveData<String> lockedSummary,
                                            LiveData<String> unlockButtonLabel, LiveData<Boolean> enabledSource,
                                            Function0<Unit> onClick, int mask) {
        SettingsItem item = new SettingsItem();
        settingsui.SettingsItemFactory.fill(item, setting, title, summary, key, summarySource, unlocked, lockedSummary,
                unlockButtonLabel, enabledSource, onClick);
        // The binder pairs the filled item with view_settings_item, the layout the row is drawn
        // from.
        return new SettingsItemBinder(item, R.layout.view_settings_item);
    }
}
