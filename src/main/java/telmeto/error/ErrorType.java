package telmeto.error;

/**
 * Why the feature meter error screen is shown. The screen reads the ordinal from its
 * "error_type" argument: 0 the system time cannot be trusted, 1 the surplus meter is full.
 * Also read as MeterErrorType.
 */
public enum ErrorType {
    SystemTime,
    SurplusFull
}
