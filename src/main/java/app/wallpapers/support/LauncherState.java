package app.wallpapers.support;

/**
 * Whether an app shows in the launcher, in the terms of PackageManager's component states:
 * DEFAULT and ENABLED show it, DISABLED hides it.
 */
public enum LauncherState {
    DEFAULT,
    ENABLED,
    DISABLED
}
