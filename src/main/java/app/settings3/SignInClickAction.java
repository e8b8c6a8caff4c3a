/*
 * Click action for the account row: it reaches the view model through its initializer and factory,
 * then emits on signInEvents when accountManager reports no signed-in account and on signOutEvents
 * otherwise.
 */
package app.settings3;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SignInClickAction extends Lambda<Unit> implements Function0<Unit> {

    public final SignInSettingsItemInitializer owner;

    public SignInClickAction(SignInSettingsItemInitializer owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        // The sign-in state is read when the row is tapped, so the action follows the current
        // account.
        if (!owner.owner.owner.accountManager.isSignedIn()) {
            owner.owner.owner.signInEvents.emit(Unit.INSTANCE);

        } else {
            owner.owner.owner.signOutEvents.emit(Unit.INSTANCE);
        }

        return Unit.INSTANCE;
    }

}
