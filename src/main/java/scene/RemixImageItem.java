package scene;

/**
 * The motion of one animated layer as the renderer sees it: its rotation and its translation,
 * either of which may be absent (null turns that motion off).
 */
public class RemixImageItem {
    public final RotationInfo rotation;
    public final TranslationInfo translation;

    public RemixImageItem(RotationInfo rotation, TranslationInfo translation) {
        this.rotation = rotation;
        this.translation = translation;
    }

    /** The rotation of this layer, or null when it does not turn (the same as rotation). */
    public RotationInfo getRotationInfo() {
        return rotation;
    }
}
