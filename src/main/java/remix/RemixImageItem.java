/*
 * Image layer of a remix: the picture, an optional preview picture and the placement (rotation,
 * translation, mirroring), on top of the animation type, motion factor and drag flag kept by the
 * superclass. Instances are compared field by field.
 */
package remix;

import image.Image;

import telmeto.wallpapers.model.AnimationType;

/**
 * An image layer of a remix. image is the full-size picture; imageSource the smaller picture used
 * for previews, when the layer has one.
 */
public class RemixImageItem extends ItemIndexSource {
    public final Image image;
    public final Image imageSource;
    public final float rotation;
    public final float translation;
    public final boolean mirror;

    public RemixImageItem(Image image, Image imageSource, AnimationType type, float rotation, float translation,
                          boolean mirror, float motionFactor, boolean draggable) {
        super(type, motionFactor, draggable);
        this.image = image;
        this.imageSource = imageSource;
        this.rotation = rotation;
        this.translation = translation;
        this.mirror = mirror;
    }

    public RemixImageItem(Image image) {
        // A single-image layer with no preview picture, no animation, no rotation or offset, not
        // mirrored, a motion factor of 1 and not draggable.
        this(image, null, AnimationType.NONE, 0f, 0f, false, 1f, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Because the classes must match exactly, a RemixImageLayer never equals a RemixImageItem,
        // even when every field is identical.
        if (obj == null || obj.getClass() != getClass()) return false;
        RemixImageItem o = (RemixImageItem) obj;
        return java.util.Objects.equals(image, o.image) && java.util.Objects.equals(imageSource, o.imageSource)
                && type == o.type && rotation == o.rotation && translation == o.translation && mirror == o.mirror
                && motionFactor == o.motionFactor && draggable == o.draggable;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(image, imageSource, type, rotation, translation, mirror, motionFactor, draggable);
    }
}
