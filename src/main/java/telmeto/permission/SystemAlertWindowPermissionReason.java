package telmeto.permission;

/**
 * Why the permission screen was opened. It travels by name in the navigation arguments.
 */
public enum SystemAlertWindowPermissionReason {
    GESTURE_TRIGGER;

    /**
     * The same reason under the name the permission screen checks for: a gesture's action needs
     * the permission.
     */
    public static final SystemAlertWindowPermissionReason GESTURE_ACTION_PERMISSION_REQUEST = GESTURE_TRIGGER;
}
