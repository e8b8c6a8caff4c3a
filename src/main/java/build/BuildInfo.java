package build;

/**
 * Facts about the installed build: its version code, build time, name, application id and whether
 * it is a debug build.
 */
public interface BuildInfo {
    long getVersionCode();

    /** Build time in epoch millis. */
    long getTimestamp();

    String getAppName();

    String getApplicationId();

    boolean isDebug();
}
