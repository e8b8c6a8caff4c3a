package gesture;

/** Progress of a one-finger pan over a layer. */
public enum PanState {
    NOT_PANNING,
    PANNING,
    PAN_ENDED
}
