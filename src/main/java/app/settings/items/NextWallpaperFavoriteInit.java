/*
 * Turns a row into a switch for the next-wallpaper favorite option. Its checked state follows the
 * item's live data, and NextWallpaperFavoriteListener writes each change back to preference
 * storage. The displayed state therefore comes from the live data source, while the persisted
 * value comes from the row's changes.
 */
package app.settings.items;

import app.view.util.ViewExtensionsKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;

public final class NextWallpaperFavoriteInit extends Lambda implements Function1 {
    public final NextWallpaperFavoriteItem parent;

    public NextWallpaperFavoriteInit(NextWallpaperFavoriteItem $receiver) {
        super(1);
        parent = $receiver;
    }

    @Override
    public Object invoke(Object obj) {
        SettingsItem $receiver = (SettingsItem) obj;
        CharSequence charSequence = parent.parent.stringRepository.getCharSequence(
                R.string.settings_next_wallpaper_use_favorite);
        ViewExtensionsKt.setValueIfNew($receiver.title, charSequence);
        $receiver.setHasSwitch(true);
        $receiver.setCheckedSource(parent.owner);
        $receiver.toggleOnClick = true;
        // Observes the switch's changes, so the listener receives each new checked value and
        // stores it.
        $receiver.checkedChanges.addObserver(new NextWallpaperFavoriteListener<>(this));
        return Unit.INSTANCE;
    }
}
