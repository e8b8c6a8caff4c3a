package graphics;

import android.graphics.Matrix;
import android.graphics.RectF;

/** Rect helpers on android.graphics.Matrix. */
public final class RectTransforms {

    private RectTransforms() {
    }

    /** Replaces rect with the bounds of rect mapped through matrix. */
    public static void mapRect(RectF rect, Matrix matrix) {
        matrix.mapRect(rect);
    }

    /**
     * rect expressed as fractions of a width x height area (pixels to 0..1): each edge divided by
     * the matching size. A zero size leaves that axis as it is.
     */
    public static geometry.Rect2 scaleToSize(RectF rect, float width, float height) {
        float sx = width != 0f ? width : 1f;
        float sy = height != 0f ? height : 1f;
        return new geometry.Rect2(rect.left / sx, rect.top / sy, rect.right / sx, rect.bottom / sy);
    }
}
