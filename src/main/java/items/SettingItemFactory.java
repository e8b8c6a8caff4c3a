package items;

import com.telmeto.swirlwalls.R;

import kotlin.jvm.functions.Function0;
import settingsui.SettingsItemBuilder;

/** Builds plain settings rows (no switch) shown with view_settings_item. */
public final class SettingItemFactory {
    private SettingItemFactory() {
    }

    /** A row with this title and summary (null: none) that runs onClick (null: nothing) when tapped. */
    public static SettingItem create(CharSequence title, CharSequence summary, Function0 onClick) {
        SettingsItemBuilder builder = new SettingsItemBuilder();
        builder.setTitle(title);
        if (summary != null) {
            builder.setSummary(summary);
        }
        builder.enabled.setValue(true);
        builder.onClick = onClick;
        return new SettingItem(builder, R.layout.view_settings_item);
    }

    /** create with Kotlin default arguments: bit 2 of mask leaves out the summary, bit 4 the action. */
    public static SettingItem createWithDefaults(CharSequence title, CharSequence summary, Function0 onClick, int mask) {
        if ((mask & 2) != 0) {
            summary = null;
        }
        if ((mask & 4) != 0) {
            onClick = null;
        }
        return create(title, summary, onClick);
    }
}
