package geometry;

import android.graphics.RectF;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * A float rectangle (left, top, right, bottom). Adds to RectF the centre as a point, computed on
 * first use, and getters for centre and size.
 */
public class Rect2 extends RectF {

    /** Centre of the rect when first read; later changes to the rect do not move it. */
    public final Lazy<ColorFilter2> center = LazyKt.lazy(new Function0<ColorFilter2>() {
        @Override
        public ColorFilter2 invoke() {
            return new ColorFilter2(centerX(), centerY());
        }
    });

    public Rect2() {
        super();
    }

    public Rect2(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }

    public Rect2(RectF other) {
        super(other);
    }

    /** Horizontal centre. */
    public float getX() {
        return centerX();
    }

    /** Vertical centre. */
    public float getY() {
        return centerY();
    }

    public float getWidth() {
        return width();
    }

    public float getHeight() {
        return height();
    }

    public void translate(float dx, float dy) {
        offset(dx, dy);
    }
}
