package app.settings2;

import an.j_2;

import om.o_2;

/**
 * Click action for a gesture row: it passes that row's gesture type to the view model's
 * gestureEvents.
 */
public final class PostValueAction extends j_2 implements zm.a_2 {
    public final SettingsViewModel.GestureItemInit itemInit;

    public PostValueAction(SettingsViewModel.GestureItemInit gestureItemInit) {
        super(0);
        this.itemInit = gestureItemInit;
    }

    @Override
    public Object invoke() {
        SettingsViewModel.GestureItemInit gestureItemInit = this.itemInit;
        gestureItemInit.viewModel.gestureEvents.l(gestureItemInit.gestureType);
        return o_2.a;
    }
}
