package remix;

import telmeto.wallpapers.model.AnimationType;

/** A video/animated layer of a remix, played from videoUrl. */
public class AnimatedRemixItem extends ItemIndexSource {
    public final String videoUrl;

    public AnimatedRemixItem(String videoUrl, float motionFactor, boolean draggable) {
        super(AnimationType.NONE, motionFactor, draggable);
        this.videoUrl = videoUrl;
    }

    @Override
    public boolean isAnimated() {
        return true;
    }
}
