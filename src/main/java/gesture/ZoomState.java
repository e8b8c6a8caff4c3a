package gesture;

/** Progress of a pinch zoom over a layer. */
public enum ZoomState {
    NOT_ZOOMING,
    ZOOMING,
    ZOOM_ENDED
}
