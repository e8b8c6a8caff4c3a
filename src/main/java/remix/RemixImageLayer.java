package remix;

import image.Image;

import telmeto.wallpapers.model.AnimationType;

/** A plain image layer that is listed among a remix's image items. */
public class RemixImageLayer extends RemixImageItem {
    public RemixImageLayer(Image image, Image imageSource, AnimationType type, float rotation, float translation,
                           boolean mirror, float motionFactor, boolean draggable) {
        super(image, imageSource, type, rotation, translation, mirror, motionFactor, draggable);
    }

    public RemixImageLayer(Image image) {
        super(image);
    }
}
