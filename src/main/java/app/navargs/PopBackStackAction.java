/*
 * Runs one back-stack pop as a zero-argument function that InterstitialNavigator may defer until
 * after an ad, then logs the move at debug level. targetId is the destination id captured before
 * the pop, the screen being left, and the destination read after the pop is the one now showing,
 * giving a line such as "popBackStack(): a -> b". Either side is logged as null when it is
 * unknown, for example when the pop empties the stack.
 */
package app.navargs;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

public final class PopBackStackAction extends Lambda<Unit> implements Function0<Unit> {
    public final InterstitialNavigator navigator;
    public final NavController controller;
    public final Integer targetId;
    
    @org.jetbrains.annotations.NotNull()
    @Override
    public Unit invoke() {
        controller.popBackStack();
        NavDestination destination = controller.getCurrentDestination();
        String missing = null;
        Integer currentId;
        if (destination != null) {
            currentId = destination.getId();
        } else {
            currentId = null;
        }
        StringBuilder builder = new StringBuilder("popBackStack(): ");
        Integer previousId = this.targetId;
        Logger.debug(builder.append(previousId != null ? navigator.describeId(previousId) : null).append(" -> ")
                .append(currentId != null ? navigator.describeId(currentId) : missing).toString());
        return Unit.INSTANCE;
    }
    
    public PopBackStackAction(InterstitialNavigator navigator, NavController controller, Integer targetId) {
        super(0);
        this.navigator = navigator;
        this.controller = controller;
        this.targetId = targetId;
    }
}
