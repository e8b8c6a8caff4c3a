package model;

import image.Image;

import java.io.Serializable;

/** The preview images of a remix for one-, two- and three-column lists. */
public final class RemixImageSource implements Serializable {
    public final Image single;
    public final Image doubleColumn;
    public final Image triple;

    public RemixImageSource(Image single, Image doubleColumn, Image triple) {
        this.single = single;
        this.doubleColumn = doubleColumn;
        this.triple = triple;
    }

    /**
     * The same image (at url, of type "svg" or a bitmap type) for every column count. The options
     * of the stored form are not needed to load it.
     */
    public RemixImageSource(String url, String type, String options) {
        this(imageOf(url, type), imageOf(url, type), imageOf(url, type));
    }

    private static Image imageOf(String url, String type) {
        if ("svg".equalsIgnoreCase(type)) {
            return new image.SvgUrlImage(url);
        }
        return url.startsWith("http") ? new image.UrlImage(url) : new image.FileUriImage(url);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RemixImageSource)) return false;
        RemixImageSource o = (RemixImageSource) obj;
        return java.util.Objects.equals(single, o.single) && java.util.Objects.equals(doubleColumn, o.doubleColumn)
                && java.util.Objects.equals(triple, o.triple);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(single, doubleColumn, triple);
    }

    @Override
    public String toString() {
        return "RemixImageSource(single=" + single + ", doubleColumn=" + doubleColumn + ", triple=" + triple + ")";
    }
}
