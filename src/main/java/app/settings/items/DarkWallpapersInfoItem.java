/*
 * Builds a fresh information row on each invoke: a new SettingsItem is filled in by
 * DarkWallpapersInfoInit and wrapped with the info row layout, which SettingsInfoBinding binds.
 */
package app.settings.items;

import com.telmeto.swirlwalls.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;
import settingsview.SettingsItemBinder;

/** Builds the information row of the dark wallpapers screen (text set by DarkWallpapersInfoInit). */
public final class DarkWallpapersInfoItem extends Lambda<SettingsItemBinder> implements Function0<SettingsItemBinder> {
    /**
     * The enclosing LockedSettingsItems, which DarkWallpapersInfoInit reaches through this lambda.
     */
    public final LockedSettingsItems this$0;

    public DarkWallpapersInfoItem(LockedSettingsItems outer) {
        super(0);
        this.this$0 = outer;
    }

    @Override
    public SettingsItemBinder invoke() {
        SettingsItem item = new SettingsItem();
        new DarkWallpapersInfoInit(this).invoke(item);
        return new SettingsItemBinder(item, R.layout.view_settings_item_info);
    }
}
