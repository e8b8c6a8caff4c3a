/*
 * Abstract base for image kinds: each subclass supplies getSource, and key reuses that string, so
 * two images with the same source get the same cache key. equals here gives a per-kind comparison
 * for subclasses that fall back on it, and hashCode groups instances by class.
 */
package image;

public abstract class Image extends ImageBase {

    /**
     * The marker is ignored; subclasses pass null to it.
     */
    public Image(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public Image() {
    }

    public abstract String getSource();

    /** The key of this image in the bitmap caches: its source. */
    public String key() {
        return getSource();
    }

    // Images of the same kind are equal when their identifying values match
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Only drawableRes is compared, so two DrawableImages that differ only in color are equal
        // by this rule.
        if ((this instanceof DrawableImage) && (obj instanceof DrawableImage)) {
            return ((DrawableImage) this).drawableRes == ((DrawableImage) obj).drawableRes;
        }
        if ((this instanceof UrlImage) && (obj instanceof UrlImage)) {
            return kotlin.jvm.internal.Intrinsics.areEqual(((UrlImage) this).getUrl(), ((UrlImage) obj).getUrl());
        }
        if ((this instanceof ColorImage) && (obj instanceof ColorImage)) {
            return ((ColorImage) this).color == ((ColorImage) obj).color;
        }
        if ((this instanceof FileUriImage) && (obj instanceof FileUriImage)) {
            return kotlin.jvm.internal.Intrinsics.areEqual(((FileUriImage) this).fileUri, ((FileUriImage) obj).fileUri);
        }
        if ((this instanceof SvgAssetImage) && (obj instanceof SvgAssetImage)) {
            return kotlin.jvm.internal.Intrinsics.areEqual(((SvgAssetImage) this).fileName, ((SvgAssetImage) obj).fileName);
        }
        if ((this instanceof SvgUrlImage) && (obj instanceof SvgUrlImage)) {
            return kotlin.jvm.internal.Intrinsics.areEqual(((SvgUrlImage) this).getUrl(), ((SvgUrlImage) obj).getUrl());
        }
        // Only the bitmap is compared; the id is not.
        if ((this instanceof BitmapImage) && (obj instanceof BitmapImage)) {
            return kotlin.jvm.internal.Intrinsics.areEqual(((BitmapImage) this).bitmap, ((BitmapImage) obj).bitmap);
        }
        // Mismatched kinds, or a kind not listed above, compare false.
        return false;
    }

    @Override
    public int hashCode() {
        // Every instance of one class gets the same hash, so lookups in hash tables rest on equals
        // within that class.
        return getClass().hashCode();
    }
}
