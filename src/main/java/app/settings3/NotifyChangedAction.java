/*
 * Click action for the theme row: it follows the owner links from its initializer through the
 * factory to the WallpaperSettingsViewModel, emits Unit on themeEvents and returns Unit as
 * Function0 requires.
 */
package app.settings3;

import events.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class NotifyChangedAction extends Lambda<Unit> implements Function0<Unit> {

    public final ThemeSettingsItemInitializer owner;

    public NotifyChangedAction(ThemeSettingsItemInitializer owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        MutableState<Unit> navigateToThemeSettings = owner.owner.owner.themeEvents;
        Unit unit = Unit.INSTANCE;
        navigateToThemeSettings.emit(unit);
        return unit;
    }

}
