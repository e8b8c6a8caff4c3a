package appinfo;

/**
 * An installed app as the licence-key screens show it: its label and package. The launcher
 * entries of app.wallpapers.support (LauncherEntry) are such apps.
 */
public interface AppInfo {
    /** The label the launcher shows, or null. */
    String getLabel();

    String getPackageName();
}
