/*
 * Sets the title of an informational settings row to one of two texts, chosen by whether the
 * device runs API level 29 or newer.
 */
package app.settings.items;

import android.os.Build;
import app.view.util.ViewExtensionsKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;

public final class DarkWallpapersInfoInit extends Lambda implements Function1 {
    public final DarkWallpapersInfoItem outer;

    public DarkWallpapersInfoInit(DarkWallpapersInfoItem $outer) {
        super(1);
        outer = $outer;
    }

    @Override
    public Object invoke(Object obj) {
        SettingsItem $receiver = (SettingsItem) obj;
        // On API 29 and above the text for devices with a system dark theme is used; for example,
        // a device on API 28 gets the no-system-dark-theme text.
        CharSequence it =
                outer.this$0.stringRepository.getCharSequence(Build.VERSION.SDK_INT >= 29 ? R.string.dark_wallpapers_info_has_system_dark_theme : R.string.dark_wallpapers_info_no_system_dark_theme);
        ViewExtensionsKt.setValueIfNew($receiver.title, it);
        // Only the title is set; the row gets no summary source and no click action.
        return Unit.INSTANCE;
    }
}
