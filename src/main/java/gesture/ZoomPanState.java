package gesture;

import android.graphics.Matrix;

import geometry.Rect2;

/**
 * Pinch-zoom and pan state of one layer, written by the gesture handling and read each frame by
 * app.zoom.LayerTransform. Zoom focus and pan are in destination pixels; the rects and matrices
 * are in layer pixels. Finished gestures are folded into committedMatrix.
 */
public final class ZoomPanState {
    public ZoomState zoomState = ZoomState.NOT_ZOOMING;
    public float zoomScale = 1.0F;
    public float zoomFocusX;
    public float zoomFocusY;

    public PanState panState = PanState.NOT_PANNING;
    public float panX;
    public float panY;

    /** Size of the layer; a panned region is kept inside it. */
    public float boundsWidth;
    public float boundsHeight;

    /** Region of the first frame, before any gesture. */
    public Rect2 initialRect;
    public final Rect2 committedRect = new Rect2();
    public final Rect2 currentRect = new Rect2();

    public final Matrix committedMatrix = new Matrix();
    public final Matrix currentMatrix = new Matrix();
    public final Matrix zoomMatrix = new Matrix();
    public final Matrix panMatrix = new Matrix();

    public ZoomPanState(float boundsWidth, float boundsHeight) {
        this.boundsWidth = boundsWidth;
        this.boundsHeight = boundsHeight;
    }
}
