/*
 * Unlock click callback. Each invoke writes the same SolmeNixNavigationArguments instance, fixed
 * at construction, into the navigation state, so repeated clicks set an identical value; it then
 * returns Unit.
 */
package app.settings.items;

import app.navargs.SolmeNixNavigationArguments;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import state.MutableState;

public final class NavigateUnlockAction extends Lambda<Unit> implements Function0<Unit> {
  public final MutableState navigation;

  public final SolmeNixNavigationArguments arguments;

  public NavigateUnlockAction(MutableState navigation, SolmeNixNavigationArguments arguments) {
    super(0);
    this.navigation = navigation;
    this.arguments = arguments;
  }
  
  @Override
  public final Unit invoke() {
    MutableState navigation = this.navigation;
    SolmeNixNavigationArguments solmeNixNavigationArguments = this.arguments;
    navigation.setValue(solmeNixNavigationArguments);
    return Unit.INSTANCE;
  }
}
