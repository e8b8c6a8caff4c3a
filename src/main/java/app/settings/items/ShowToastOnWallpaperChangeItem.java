/*
 * Creates a switch row for showing a toast when the wallpaper changes. The row is seeded from user
 * preferences rather than from preference storage.
 */
package app.settings.items;

import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SwitchItemFactory;

public final class ShowToastOnWallpaperChangeItem extends Lambda
        implements Function0 {
    public final LockedSettingsItems parent;

    public ShowToastOnWallpaperChangeItem(LockedSettingsItems $receiver) {
        super(0);
        parent = $receiver;
    }

    @Override
    public Object invoke() {
        // The initial state is read on each call; the other optional arguments are null and the
        // trailing number goes to the factory unchanged.
        return SwitchItemFactory.create(parent.userPreferences.isShowToastOnWallpaperChange(),
                parent.stringRepository.getCharSequence(
                        R.string.settings_show_toast_on_wallpaper_change),
                null, null, null, null, null, null, null, null, 510);
    }
}
