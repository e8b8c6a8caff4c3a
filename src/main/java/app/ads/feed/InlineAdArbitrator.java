package app.ads.feed;

/** Policy boundary for deciding whether/how an inline ad may be shown at a given feed position. */
public interface InlineAdArbitrator {

    /** @return whether inline ads are allowed at all for the current user. */
    boolean isAllowed();

    /**
     * Selects the kind of ad to show at {@code adIndex}.
     *
     * @param adIndex the inline slot index being filled.
     * @return the kind of ad to show at the slot.
     */
    int selectAdKind(int adIndex);
}
