package app.style;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Look of one part of an inline ad: text colour, background, typeface, text size and its margin
 * and paddings. A null value keeps what the ad layout sets.
 */
public final class StyleParams {

    /** No overrides, no margin or padding. */
    public static final StyleParams DEFAULT = new StyleParams(null, null, null, null, 0, 0, 0);

    public final Integer textColor;
    public final Drawable background;
    public final Typeface typeface;
    public final Float textSize;
    public final int margin;
    public final int horizontalPadding;
    public final int verticalPadding;

    public StyleParams(Integer textColor, Drawable background, Typeface typeface, Float textSize,
                       int margin, int horizontalPadding, int verticalPadding) {
        this.textColor = textColor;
        this.background = background;
        this.typeface = typeface;
        this.textSize = textSize;
        this.margin = margin;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }
}
