package app.factory;

/**
 * Maps the int constants of small enumerations to and from their names. toCommandString names
 * the accessibility-service commands ActionExecutor sends in the "extra_command" extra;
 * MainAccessibilityService reads the same names back.
 */
public final class AdTypeMapper {

    private AdTypeMapper() {
    }

    public static String toCommandString(int command) {
        switch (command) {
            case 1:
                return "OPEN_QUICK_SETTINGS";
            case 2:
                return "LOCK_DEVICE";
            case 3:
                return "OPEN_RECENTS";
            case 4:
                return "TOGGLE_NOTIFICATIONS";
            default:
                return "null";
        }
    }

    /**
     * The switch index of a launcher state: 1 DEFAULT and 2 ENABLED (shown in the launcher), 3
     * DISABLED (hidden); null gives -1.
     */
    public static int map(app.wallpapers.support.LauncherState state) {
        return state == null ? -1 : state.ordinal() + 1;
    }

    /**
     * The switch index of an inline ad kind (InlineAdArbitrator.selectAdKind): 0 is the promo
     * placeholder, 1 the AdMob native video unit, 2 the AdMob native unit; any other kind gives -1.
     */
    public static int ordinal(int kind) {
        return kind >= 0 && kind <= 2 ? kind : -1;
    }
}
