/*
 * Supplies the next-wallpaper favorite switch row. Each call configures a new SettingsItem with
 * NextWallpaperFavoriteInit and wraps it with the standard item layout.
 */
package app.settings.items;

import androidx.lifecycle.LiveData;
import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;
import settingsview.SettingsItemBinder;

public final class NextWallpaperFavoriteItem extends Lambda implements Function0 {
    public final LockedSettingsItems parent;
    /**
     * Read-only live data used as the switch's checked source; writes go through preference
     * storage instead.
     */
    public final LiveData owner;

    public NextWallpaperFavoriteItem(LockedSettingsItems $receiver, LiveData owner) {
        super(0);
        parent = $receiver;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        SettingsItem obj = new SettingsItem();
        NextWallpaperFavoriteInit $receiver = new NextWallpaperFavoriteInit(this);
        $receiver.invoke(obj);
        return new SettingsItemBinder(obj, R.layout.view_settings_item);
    }
}
