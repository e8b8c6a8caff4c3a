/*
 * Zoom phases that ZoomController stores and passes to its host.
 */
package animation;

public enum ZoomState {
    NOT_ACTIVE, ZOOM_PLUS_TOUCH, ZOOM_INCREASING, ZOOM_DECREASING, FINISHING_UP
}
