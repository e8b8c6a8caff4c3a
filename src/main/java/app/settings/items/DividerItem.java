/*
 * Supplies a divider row through a shared singleton; each call returns a new, unconfigured
 * SettingsItem bound to the divider layout.
 */
package app.settings.items;

import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;
import settingsview.SettingsItemBinder;

public final class DividerItem extends Lambda implements Function0 {
    /**
     * The class holds no state, so this one instance can be reused wherever a divider is needed.
     */
    public static final DividerItem INSTANCE;

    static {
        DividerItem $newInstance = new DividerItem();
        INSTANCE = $newInstance;
    }

    public DividerItem() {
        super(0);
    }

    @Override
    public Object invoke() {
        // No title, summary or click action is set; the layout alone defines the row.
        SettingsItem obj = new SettingsItem();
        return new SettingsItemBinder(obj, R.layout.view_settings_divider);
    }
}
