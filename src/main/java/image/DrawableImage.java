/*
 * Image naming a drawable resource id plus an optional tint color; the source string encodes both,
 * and this class's own equality and hash use both fields.
 */
package image;

public final class DrawableImage extends Image {
    public final Integer color;
    public final int drawableRes;

    @Override
    public String getSource() {
        StringBuilder sb = new StringBuilder();
        sb.append("@drawable:/");
        // Resource 5 with no color gives "@drawable:/5:null", since a null Integer appends as the
        // text null.
        sb.append(this.drawableRes);
        sb.append(':');
        sb.append(this.color);
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DrawableImage) {
                DrawableImage drawableImage = (DrawableImage) obj;
                // Here color counts; the fallback in Image compares drawableRes alone.
                return this.drawableRes == drawableImage.drawableRes && kotlin.jvm.internal.Intrinsics.areEqual(this.color, drawableImage.color);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.drawableRes * 31;
        Integer num = this.color;
        return result + (num != null ? num.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DrawableImage(drawableRes=");
        sb.append(this.drawableRes);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(")");
        return sb.toString();
    }

    // Bit 1 of defaultsMask selects the default drawable; the color is always left null here
    public DrawableImage(int drawableRes, Integer color, int defaultsMask) {
        super(null);
        // Mask 3, as the no-argument constructor passes, has the bit with value 1 set, so
        // drawableRes becomes 0; with an even mask the given id is kept.
        this.drawableRes = (defaultsMask & 1) != 0 ? 0 : drawableRes;
        this.color = null;
    }

    public DrawableImage() {
        this(0, null, 3);
    }

    public DrawableImage(int drawableRes, Integer color) {
        super(null);
        this.drawableRes = drawableRes;
        this.color = color;
    }
}
