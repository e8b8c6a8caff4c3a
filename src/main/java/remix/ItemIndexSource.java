package remix;

import java.io.Serializable;

import telmeto.wallpapers.model.AnimationType;

/**
 * One layer of a layered remix: how it moves and whether the user can drag it.
 */
public abstract class ItemIndexSource implements Serializable {
    public final AnimationType type;
    public final float motionFactor;
    public final boolean draggable;

    protected ItemIndexSource(AnimationType type, float motionFactor, boolean draggable) {
        this.type = type == null ? AnimationType.NONE : type;
        this.motionFactor = motionFactor;
        this.draggable = draggable;
    }

    public AnimationType getType() {
        return this.type;
    }

    /** True when the layer moves on its own (rotates, translates or scales). */
    public boolean isAnimated() {
        return this.type != AnimationType.NONE;
    }

    public boolean isDraggable() {
        return this.draggable;
    }

    /** A layer with a motion factor of 0 stays fixed relative to the screen. */
    public boolean hasFixedMotion() {
        return this.motionFactor == 0f;
    }

    public float getMotionFactor() {
        return this.motionFactor;
    }

    /** Where the layer sits in the scene; null when it fills the scene. */
    public telmeto.wallpapers.model.WallpaperLayerLayoutParams layoutParams;

    /** The colour effect applied to the layer; null for none. */
    public effects.WallpaperModifier modifier;

    /** Index of the layer whose colour filter this layer shares; -1 for none. */
    public int inheritIndex = -1;
    /** The media files of this layer (images, videos, audio), when the catalogue lists them; else null. */
    public java.util.List<MediaEntry> items;

    public java.util.List<MediaEntry> getItems() {
        return this.items;
    }

    public telmeto.wallpapers.model.WallpaperLayerLayoutParams getLayoutParams() {
        return this.layoutParams;
    }

    public effects.WallpaperModifier getModifier() {
        return this.modifier;
    }

    /** Index of the layer whose colour filter this layer shares; -1 for none. */
    public int index() {
        return this.inheritIndex;
    }
}
