package gesture;

import geometry.SceneBounds;

/**
 * One step of a drag over the scene: the move since the last step in pixels, the pinch change when
 * two fingers are down (null otherwise), and the bounds of the content under the finger, if known.
 */
public final class DragEvent {
    public final float deltaX;
    public final float deltaY;
    public final Float zoomDelta;
    public final SceneBounds bounds;

    public DragEvent(float deltaX, float deltaY, Float zoomDelta, SceneBounds bounds) {
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.zoomDelta = zoomDelta;
        this.bounds = bounds;
    }
}
