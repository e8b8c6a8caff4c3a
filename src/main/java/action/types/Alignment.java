package action.types;

/** Where a remix image is anchored on the screen. */
public enum Alignment {
    START,
    CENTER,
    END
}
