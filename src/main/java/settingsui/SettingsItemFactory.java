package settingsui;

import androidx.lifecycle.LiveData;

import com.telmeto.swirlwalls.R;

import app.cancel.MutableObservableValue;
import app.cancel.ObservableValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Builds the switch row of a Boolean setting. */
public final class SettingsItemFactory {
    private SettingsItemFactory() {
    }

    /**
     * A switch row showing the setting and writing the user's changes back to it. Null arguments
     * keep the row's defaults; mask is the default mask of the callers' generated form and is not
     * needed here (a null argument is the default).
     */
    public static SettingsItem create(ObservableValue<Boolean> setting, CharSequence title, CharSequence summary,
                                      String key, LiveData<? extends CharSequence> summarySource,
                                      LiveData<Boolean> unlocked, LiveData<String> lockedSummary,
                                      LiveData<String> unlockButtonLabel, LiveData<Boolean> enabledSource,
                                      Function0<Unit> onClick, int mask) {
        SettingsItemBuilder builder = new SettingsItemBuilder();
        fill(builder, setting, title, summary, key, summarySource, unlocked, lockedSummary, unlockButtonLabel,
                enabledSource, onClick);
        return new SettingsItem(builder, R.layout.view_settings_item);
    }

    public static void fill(SettingsItemBuilder builder, ObservableValue<Boolean> setting, CharSequence title,
                     CharSequence summary, String key, LiveData<? extends CharSequence> summarySource,
                     LiveData<Boolean> unlocked, LiveData<String> lockedSummary, LiveData<String> unlockButtonLabel,
                     LiveData<Boolean> enabledSource, Function0<Unit> onClick) {
        builder.setTitle(title);
        if (summary != null) {
            builder.setSummary(summary);
        }
        builder.key = key;
        builder.setSummarySource(summarySource);
        builder.setHasSwitch(true);
        builder.toggleOnClick = true;
        builder.checked.setValue(setting.value());
        builder.setCheckedSource(setting.getLiveData());
        if (unlocked != null) {
            builder.bindSwitch(unlocked, lockedSummary, unlockButtonLabel);
        }
        builder.setEnabledSource(enabledSource);
        builder.onClick = onClick;
        builder.checkedChanges.addObserver(value -> {
            if (value != null && setting instanceof MutableObservableValue && !value.equals(setting.value())) {
                ((MutableObservableValue<Boolean>) setting).set(value);
            }
        });
    }
}
