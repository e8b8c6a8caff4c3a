package app.settings3;

import events.LiveEvent;
import functions.Function0;
import kotlincore.Unit;
import lambdas.Lambda;

/**
 * Click action for the theme entry. It reaches the RenderViewController through its initializer
 * and factory, then emits navigateToThemeSettings.
 */
public final class NotifyChangedAction extends Lambda implements Function0<Unit> {

    public final ThemeSettingsItemInitializer owner;

    public NotifyChangedAction(ThemeSettingsItemInitializer owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        LiveEvent<Unit> navigateToThemeSettings = owner.owner.owner.navigateToThemeSettings;
        Unit unit = Unit.INSTANCE;
        navigateToThemeSettings.emit(unit);
        return unit;
    }

}
