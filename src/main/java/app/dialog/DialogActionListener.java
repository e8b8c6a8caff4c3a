/*
 * Turns a click into one of four callbacks held by a gesture settings view model. The listener
 * keeps a host and an action code. On each click it casts the host, reads its view model and
 * invokes the confirm, cancel, long-click or dismiss function that matches the code.
 */
package app.dialog;

import android.view.View;

import app.host.SettingsViewModelHost;
import app.host.ViewModelHost;
import app.settings.GestureSettingsViewModel;

import java.util.Objects;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * Selects the callback: 1 confirm, 2 cancel, 3 long-click, 4 dismiss; any other value makes a
     * click do nothing.
     */
    public final int action;
    public final ActionHost host;




    public DialogActionListener(ActionHost host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        ActionHost actionHost = this.host;
        int i = this.action;
        // The host must really be a SettingsViewModelHost or the first click throws
        // ClassCastException; a null host passes the cast and then fails requireNonNull.
        ViewModelHost hostImpl = (SettingsViewModelHost) actionHost;
        Objects.requireNonNull(hostImpl);
        if (i == 1) {
            // A missing view model or an unset callback makes the click a silent no-op rather than
            // an error.
            GestureSettingsViewModel gestureSettingsViewModel = hostImpl.subtitleText;
            kotlin.jvm.functions.Function0<kotlin.Unit> function0 = gestureSettingsViewModel != null ? gestureSettingsViewModel.confirmAction : null;
            if (function0 != null) {
                function0.invoke();
                return;
            }
            return;
        } else if (i == 2) {
            GestureSettingsViewModel gestureSettingsViewModel2 = hostImpl.subtitleText;
            kotlin.jvm.functions.Function0<kotlin.Unit> function01 = gestureSettingsViewModel2 != null ? gestureSettingsViewModel2.cancelAction : null;
            if (function01 != null) {
                function01.invoke();
                return;
            }
            return;
        } else if (i == 3) {
            GestureSettingsViewModel gestureSettingsViewModel3 = hostImpl.subtitleText;
            kotlin.jvm.functions.Function0<kotlin.Unit> function02 = gestureSettingsViewModel3 != null ? gestureSettingsViewModel3.longClickAction : null;
            if (function02 != null) {
                function02.invoke();
                return;
            }
            return;
        } else if (i == 4) {
            GestureSettingsViewModel gestureSettingsViewModel4 = hostImpl.subtitleText;
            kotlin.jvm.functions.Function0<kotlin.Unit> function03 = gestureSettingsViewModel4 != null ? gestureSettingsViewModel4.dismissAction : null;
            if (function03 != null) {
                function03.invoke();
                return;
            }
            return;
        } else {
            return;
        }
    }

    public interface ActionHost {
    }
}
