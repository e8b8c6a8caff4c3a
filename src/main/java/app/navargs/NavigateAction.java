/*
 * Holds one navigation as a zero-argument function, so that InterstitialNavigator can run it at
 * once or defer it until an interstitial ad finishes; invoke hands the data and the controller to
 * NavigateDataKt.navigate.
 */
package app.navargs;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.NavigateData;
import navigation.NavigateDataKt;

public final class NavigateAction extends Lambda<Unit> implements Function0<Unit> {
    public final NavigateData navigateData;
    public final NavController controller;
    
    @org.jetbrains.annotations.NotNull()
    @Override
    public Unit invoke() {
        NavigateDataKt.navigate(navigateData, controller);
        return Unit.INSTANCE;
    }
    
    public NavigateAction(NavigateData navigateData, NavController controller) {
        super(0);
        this.navigateData = navigateData;
        this.controller = controller;
    }
}
