/*
 * Image wrapping an in-memory Bitmap under a caller-chosen id; the id is the source, so it is what
 * Image.key hands out as the cache key.
 */
package image;

import android.graphics.Bitmap;
import app.factory.StringBuilderUtils;

public final class BitmapImage extends Image {
    public final Bitmap bitmap;
    public final String id;

    public BitmapImage(Bitmap bitmap, String id) {
        super(null);
        this.bitmap = bitmap;
        this.id = id;
    }

    @Override
    public String getSource() {
        return this.id;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BitmapImage) {
                BitmapImage bitmapImage = (BitmapImage) obj;
                // Equal only when both the bitmap, by its own equals, and the id match; the
                // fallback comparison in Image looks at the bitmap alone.
                return kotlin.jvm.internal.Intrinsics.areEqual(this.bitmap, bitmapImage.bitmap) && kotlin.jvm.internal.Intrinsics.areEqual(this.id, bitmapImage.id);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Bitmap bitmap = this.bitmap;
        // Multiply-by-31 combine of the two fields, with a null field counting as 0.
        int iHashCode = (bitmap != null ? bitmap.hashCode() : 0) * 31;
        String str = this.id;
        return iHashCode + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BitmapImage(bitmap=");
        sb.append(this.bitmap);
        sb.append(", id=");
        return StringBuilderUtils.appendPair(sb, this.id, ")");
    }
}
