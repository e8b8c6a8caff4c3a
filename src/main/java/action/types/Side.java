package action.types;

/** Which screen a remix image is meant for. */
public enum Side {
    HOME,
    LOCK,
    BOTH
}
