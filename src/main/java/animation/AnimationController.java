package animation;

import android.view.MotionEvent;

import app.render.RenderEvent;

import geometry.ColorFilter2;
import geometry.Rect2;

import gesture.DragEvent;

import sensor.rotation.FlickEvent;

/**
 * Gesture and frame entry points for a layer. The shown implementation asserts every call is off
 * the main thread.
 */
public interface AnimationController {
    // drag2 rotates scene by drag
    void drag2(DragEvent drag, float screenWidth, float screenHeight);

    // cancelFlick2 cancels the running flick animation
    void cancelFlick2();

    // flick2 starts a flick animation
    void flick2(FlickEvent flick);

    // animate2 advances the animation and updates the texture transform
    boolean animate2(RenderEvent frameParams, Rect2 faceCrop, Rect2 destinationRect, Rect2 srcUvRect, Rect2 transformedSrcUvRect, float[] transformMatrix, int width, int height, boolean flag);

    // onTouchEvent receives raw touch events
    void onTouchEvent(MotionEvent event);

    // setSceneZoom2 sets the scene zoom, animated if ifExp is true
    void setSceneZoom2(float zoom, boolean ifExp);

    // updateTouchPosition stores the last touch position
    void updateTouchPosition(ColorFilter2 touchPosition);
    /**
     * Ends a drag started by drag2; a call without a prior drag does nothing in the shown
     * implementation.
     */
    void dragEnd2();

    /**
     * Advances the layer for the frame being drawn (animate2), e.g. from LayerRenderer; returns
     * whether the layer asks for another frame.
     */
    default Boolean update(RenderEvent frameParams, Rect2 faceCrop, Rect2 destinationRect, Rect2 srcUvRect, Rect2 transformedSrcUvRect, float[] transformMatrix, int width, int height, boolean flag) {
        return animate2(frameParams, faceCrop, destinationRect, srcUvRect, transformedSrcUvRect, transformMatrix, width, height, flag);
    }

    /** The layer's current position (in destination pixels), kept as the touch reference point. */
    default void setOffset(geometry.Point2 offset) {
        updateTouchPosition(new ColorFilter2(offset.x, offset.y));
    }
}
