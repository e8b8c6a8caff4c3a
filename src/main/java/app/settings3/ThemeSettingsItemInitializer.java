package app.settings3;

import functions.ValueConverter;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import livedata.LiveDataExtensions;
import settingsui.SettingsItemBuilder;

/**
 * Fills the theme entry's builder with a resource title, a summary bound to the view model's
 * themeLabelSummary (the current app theme's label), and a click action that opens theme settings.
 */
public final class ThemeSettingsItemInitializer extends Lambda
    implements ValueConverter<SettingsItemBuilder, Unit> {

    public final ThemeSettingsItemFactory owner;

    public ThemeSettingsItemInitializer(ThemeSettingsItemFactory owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Unit convert(SettingsItemBuilder builder) {
        String string = owner.owner.stringRepository.getString(
            com.telmeto.swirlwalls.R.string.settings_title_theme);

        LiveDataExtensions.setValueIfNew(builder.title, string);

        builder.setSummary(owner.owner.themeLabelSummary);

        builder.onClick = new NotifyChangedAction(this);
        return Unit.INSTANCE;
    }

}
