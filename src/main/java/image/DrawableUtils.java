/*
 * Reads the bounds of one layer of a SlideDrawable, failing with description in the error message
 * when that layer is null.
 */
package image;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class DrawableUtils {
    public static Rect getLayerBounds(SlideDrawable slideDrawable, int index, String description) {
        Drawable drawable = slideDrawable.getDrawable(index);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(drawable, description);
        return drawable.getBounds();
    }
}
