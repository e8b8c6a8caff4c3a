package image;

/** The way the second layer of a SlideDrawable slides in over the first. */
public enum SlideDirection {
    NONE,
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP
}
