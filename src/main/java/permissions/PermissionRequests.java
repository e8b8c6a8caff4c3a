package permissions;

import javax.inject.Inject;

import app.navargs.AppCommands;
import navigation.NavigateData;
import telmeto.permission.AccessibilityPermissionReason;

/**
 * Turns a permission need into the screen that asks the user for it: the accessibility permission
 * screen, opened with the reason it is needed for.
 */
public class PermissionRequests {
    public final AppCommands appCommands;

    @Inject
    public PermissionRequests(AppCommands appCommands) {
        this.appCommands = appCommands;
    }

    /** The accessibility permission screen, for reason. */
    public NavigateData requestFor(AccessibilityPermissionReason reason) {
        return appCommands.accessibilityPermission(reason);
    }
}
