package refreshrate;

/** Picks the frame rate to render at right now. */
public interface RefreshRateSelector {
    /** Frames per second. */
    float selectRefreshRate();
}
