package app.remoteconfig;

/**
 * The in-app defaults that differ per build; every other remote value has its default in
 * RemoteConfigValues.
 */
public final class RemoteConfigDefaults {
    /** No build is forced to update until the remote config says so. */
    public final long forceImmediateAppUpdateVersionCode;

    public RemoteConfigDefaults() {
        this.forceImmediateAppUpdateVersionCode = 0L;
    }
}
