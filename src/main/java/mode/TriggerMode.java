package mode;

/**
 * How a stored trigger runs. The key is what the gesture preferences hold under "trigger_mode":
 * "default" names one of the built-in trigger actions, the others launch the stored intent.
 * Order matters: GestureTriggerRepository switches on the ordinal (0 action, 1 and 2 intents).
 */
public enum TriggerMode {
    TRIGGER_MODE_ACTION("default"),
    TRIGGER_MODE_APP("app"),
    TRIGGER_MODE_LAUNCHER_APP("launcher_app");

    public final String key;

    TriggerMode(String key) {
        this.key = key;
    }
}
