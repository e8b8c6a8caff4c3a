package app.ui.animation;

/**
 * Owns a drawable whose shape is driven by a set of animated values.
 */
public interface ValuesOwner {
    ValuesDrawable getDrawable();
}
