package remix;

import image.Image;

import telmeto.wallpapers.model.AnimationType;

/** A static image at a fixed position (0..1) of the scrolling range; used for caching previews. */
public class ImageIndexItem extends ItemIndexSource {
    public final Image image;
    public final float position;

    public ImageIndexItem(Image image, float position) {
        super(AnimationType.NONE, 0f, false);
        this.image = image;
        this.position = position;
    }
}
