package geometry;

import android.graphics.PointF;

/** A point (x, y) in float coordinates, used for cutout centers and touch positions. */
public class ColorFilter2 extends PointF {

    public ColorFilter2() {
        super();
    }

    public ColorFilter2(float x, float y) {
        super(x, y);
    }

    public ColorFilter2(PointF other) {
        super(other.x, other.y);
    }
}
