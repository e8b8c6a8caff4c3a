package image;

/**
 * Base of all image kinds; getSource() gives a string that identifies the image.
 */
public abstract class Image extends ImageBase {

    public Image(an.e_2 marker) {
    }

    public Image() {
    }

    public abstract String getSource();

    // Images of the same kind are equal when their identifying values match
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if ((this instanceof DrawableImage) && (obj instanceof DrawableImage)) {
            return ((DrawableImage) this).drawableRes == ((DrawableImage) obj).drawableRes;
        }
        if ((this instanceof UrlImage) && (obj instanceof UrlImage)) {
            return gi.e_2.c(((UrlImage) this).url, ((UrlImage) obj).url);
        }
        if ((this instanceof ColorImage) && (obj instanceof ColorImage)) {
            return ((ColorImage) this).color == ((ColorImage) obj).color;
        }
        if ((this instanceof FileUriImage) && (obj instanceof FileUriImage)) {
            return gi.e_2.c(((FileUriImage) this).fileUri, ((FileUriImage) obj).fileUri);
        }
        if ((this instanceof SvgAssetImage) && (obj instanceof SvgAssetImage)) {
            return gi.e_2.c(((SvgAssetImage) this).fileName, ((SvgAssetImage) obj).fileName);
        }
        if ((this instanceof SvgUrlImage) && (obj instanceof SvgUrlImage)) {
            return gi.e_2.c(((SvgUrlImage) this).url, ((SvgUrlImage) obj).url);
        }
        if ((this instanceof BitmapImage) && (obj instanceof BitmapImage)) {
            return gi.e_2.c(((BitmapImage) this).bitmap, ((BitmapImage) obj).bitmap);
        }
        return false;
    }

    /**
     * Hashes by class only, so equal images always share a hash while distinct images of one kind
     * collide.
     */
    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
