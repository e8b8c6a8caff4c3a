/*
 * Builds the account row on each invoke: a new builder is filled by a
 * SignInSettingsItemInitializer that reaches the view model through this factory's owner, then
 * wrapped with the standard settings item layout.
 */
package app.settings3;

import kotlin.jvm.functions.Function0;
import functions.ValueConverter;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import settingsui.SettingsItem;
import settingsui.SettingsItemBuilder;

public final class SignInSettingsItemFactory extends Lambda<SettingsItem> implements Function0<SettingsItem> {

    public final WallpaperSettingsViewModel owner;

    public SignInSettingsItemFactory(WallpaperSettingsViewModel owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final SettingsItem invoke() {
        SettingsItemBuilder builder = new SettingsItemBuilder();
        ValueConverter<SettingsItemBuilder, Unit> dataInitializer = new SignInSettingsItemInitializer(
            this);
        // Filling has to come first because the SettingsItem is built from the finished builder.
        dataInitializer.convert(builder);
        return new SettingsItem(builder, com.telmeto.swirlwalls.R.layout.view_settings_item);
    }

}
