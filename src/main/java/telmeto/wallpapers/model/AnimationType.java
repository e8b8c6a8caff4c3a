package telmeto.wallpapers.model;

/** How a remix layer moves. */
public enum AnimationType {
    NONE,
    ROTATION,
    TRANSLATION,
    SCALE
}
