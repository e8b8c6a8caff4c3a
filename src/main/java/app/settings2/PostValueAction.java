/*
 * Zero-argument click callback: invoking it posts the row's gesture type to the owning view
 * model's gestureEvents, so one shared state reports which gesture row was tapped, then returns
 * Unit.
 */
package app.settings2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PostValueAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final SettingsViewModel.GestureItemInit itemInit;

    public PostValueAction(SettingsViewModel.GestureItemInit gestureItemInit) {
        super(0);
        this.itemInit = gestureItemInit;
    }

    @Override
    public Object invoke() {
        SettingsViewModel.GestureItemInit gestureItemInit = this.itemInit;
        gestureItemInit.viewModel.gestureEvents.setValue(gestureItemInit.gestureType);
        return Unit.INSTANCE;
    }
}
