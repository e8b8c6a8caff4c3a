/*
 * Creates a switch row for dimming during the dark theme, seeded with the stored value from
 * preference storage and labelled from the string repository.
 */
package app.settings.items;

import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settingsview.SwitchItemFactory;

public final class DimDuringDarkThemeItem extends Lambda implements Function0 {
    public final LockedSettingsItems parent;

    public DimDuringDarkThemeItem(LockedSettingsItems $receiver) {
        super(0);
        parent = $receiver;
    }

    @Override
    public Object invoke() {
        // Only the initial checked state and the label are supplied; the remaining optional
        // arguments are null and the trailing number is passed to the factory unchanged.
        return SwitchItemFactory.create(parent.preferenceStorage.isDimDuringDarkTheme(),
                parent.stringRepository.getCharSequence(R.string.settings_dim_during_dark_theme),
                null, null, null, null, null, null, null, null, 510);
    }
}
