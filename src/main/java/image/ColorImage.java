/*
 * Image made from a packed int color; its source is a text tag built from the color's hex digits,
 * and equality and hash are the color value itself.
 */
package image;

import ad.StringBuilderUtil;

public final class ColorImage extends Image {
    public final int color;

    public ColorImage() {
        // Default color 0 yields the source "@color/0x0".
        this(0);
    }

    @Override
    public String getSource() {
        StringBuilder sb = new StringBuilder();
        sb.append("@color/0x");
        // Unsigned hex without leading zeros: 255 gives "@color/0xff", and -1 gives
        // "@color/0xffffffff".
        String hexString = Integer.toHexString(this.color);
        sb.append(hexString);
        return sb.toString();
    }

    public ColorImage(int color) {
        super(null);
        this.color = color;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ColorImage) {
                ColorImage colorImage = (ColorImage) obj;
                return this.color == colorImage.color;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.color;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ColorImage(color=");
        return StringBuilderUtil.appendPair(sb, this.color, ")");
    }
}
