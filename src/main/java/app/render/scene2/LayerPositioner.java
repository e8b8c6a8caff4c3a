package app.render.scene2;

import geometry.Point2;
import geometry.Rect2;

/**
 * Places a layer that can be moved (dragged, or set by an offset or a gravity) inside the area it
 * is drawn in. Offsets are the position of the layer's top-left corner in destination pixels.
 */
public interface LayerPositioner {
    /** Where a layer of layerWidth x layerHeight starts before it is moved. */
    Point2 initialOffset(float layerWidth, float layerHeight, Rect2 srcUvRect, Rect2 transformedDestRect, Rect2 destination);

    /** Where the layer is now, from the visible part of it (srcUvRect) and where that part is drawn. */
    Point2 currentOffset(float layerWidth, float layerHeight, Rect2 srcUvRect, Rect2 transformedDestRect, Rect2 destination);

    /**
     * Moves the layer (layerRect, in destination pixels) by dx, dy and writes the part of it left
     * inside destination into destRect, and the matching part of its texture into srcUvRect.
     */
    void applyOffset(float dx, float dy, Rect2 destRect, Rect2 srcUvRect, float layerWidth, float layerHeight,
                     Rect2 destination, Rect2 layerRect);
}
