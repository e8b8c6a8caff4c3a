/*
 * An immutable value type holding three pixel sizes, with equality and hashing over all three
 * fields, so it can be compared for change or used as a map key.
 */
package dimension;

/** A screen-sized area in pixels, with the navigation bar height it leaves room for. */
public final class Dimension {
    public final int width;
    public final int height;
    public final int navigationBarHeight;

    public Dimension(int width, int height, int navigationBarHeight) {
        this.width = width;
        this.height = height;
        this.navigationBarHeight = navigationBarHeight;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getNavigationBarHeight() {
        return this.navigationBarHeight;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof Dimension)) return false;
        Dimension o = (Dimension) obj;
        return width == o.width && height == o.height && navigationBarHeight == o.navigationBarHeight;
    }

    @Override
    public int hashCode() {
        // The fields are folded in order with 31, so width 1080, height 2400 and bar 0 give (31 *
        // 1080 + 2400) * 31 + 0 = 1112280.
        return (31 * width + height) * 31 + navigationBarHeight;
    }

    @Override
    public String toString() {
        return "Dimension(width=" + width + ", height=" + height + ", navigationBarHeight=" + navigationBarHeight + ")";
    }
}
