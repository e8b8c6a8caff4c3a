package app.ui.animation;

import android.graphics.drawable.Drawable;

/**
 * A drawable that draws from an array of values, one per animated property. Animators write the
 * values and then invalidate the drawable.
 */
public abstract class ValuesDrawable extends Drawable {
    public final float[] values;

    protected ValuesDrawable(int valueCount) {
        this.values = new float[valueCount];
    }
}
