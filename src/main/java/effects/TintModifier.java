package effects;

import java.util.Objects;

/**
 * Tints a layer: every texel's colour is multiplied by color (ARGB; white leaves the layer as it
 * is). blendMode names how the remix's designer blends it and flatColored marks layers drawn in
 * the tint colour alone; both may be null.
 */
public class TintModifier extends WallpaperModifier {
    public final int color;
    public final String blendMode;
    public final Boolean flatColored;

    public TintModifier(int color, String blendMode, Boolean flatColored) {
        this.color = color;
        this.blendMode = blendMode;
        this.flatColored = flatColored;
    }

    /** A tint drawn flat (ignoring the layer's own shading) when flatColored is true. */
    public TintModifier(int color, boolean flatColored) {
        this(color, null, flatColored);
    }

    public TintModifier(int color) {
        this(color, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TintModifier)) return false;
        TintModifier that = (TintModifier) o;
        return color == that.color && Objects.equals(blendMode, that.blendMode) && Objects.equals(flatColored, that.flatColored);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, blendMode, flatColored);
    }

    @Override
    public String toString() {
        return "TintModifier(color=#" + Integer.toHexString(color) + ", blendMode=" + blendMode + ", flatColored=" + flatColored + ")";
    }
}
