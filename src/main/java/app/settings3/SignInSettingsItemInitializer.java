/*
 * Fills the account row's builder with a title from string resources, a summary bound to the view
 * model's accountSummary, and a SignInClickAction that chooses sign-in or sign-out when tapped.
 */
package app.settings3;

import functions.ValueConverter;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import livedata.LiveDataExtensions;
import settingsui.SettingsItemBuilder;

public final class SignInSettingsItemInitializer extends Lambda
    implements ValueConverter<SettingsItemBuilder, Unit> {

    public final SignInSettingsItemFactory owner;

    public SignInSettingsItemInitializer(SignInSettingsItemFactory owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Unit convert(SettingsItemBuilder builder) {
        String string = owner.owner.stringRepository.getString(
            com.telmeto.swirlwalls.R.string.sign_in_title_account);

        LiveDataExtensions.setValueIfNew(builder.title, string);

        builder.setSummary(owner.owner.accountSummary);

        // The action keeps a link to this initializer rather than to any captured state, so it can
        // reach the view model when it is clicked.
        builder.onClick = new SignInClickAction(this);
        return Unit.INSTANCE;
    }

}
