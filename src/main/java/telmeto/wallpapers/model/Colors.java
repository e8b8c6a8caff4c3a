/*
 * Holds one colour and seven optional palette swatches as an immutable, serializable value that
 * compares field by field. The full constructor sets every field as given, the mask constructor
 * first nulls the swatches it selects, and the single-colour constructor leaves every swatch null.
 */
package telmeto.wallpapers.model;

import java.io.Serializable;

/**
 * The main colour of a remix plus its optional palette (dominant, vibrant and muted swatches).
 */
public final class Colors implements Serializable {
    /**
     * Always set; the swatches are boxed so that null can mean the swatch is absent.
     */
    public final int color;
    public final Integer dominant;
    public final Integer vibrant;
    public final Integer vibrantDark;
    public final Integer vibrantLight;
    public final Integer muted;
    public final Integer mutedDark;
    public final Integer mutedLight;

    public Colors(int color, Integer dominant, Integer vibrant, Integer vibrantDark, Integer vibrantLight,
                  Integer muted, Integer mutedDark, Integer mutedLight) {
        this.color = color;
        this.dominant = dominant;
        this.vibrant = vibrant;
        this.vibrantDark = vibrantDark;
        this.vibrantLight = vibrantLight;
        this.muted = muted;
        this.mutedDark = mutedDark;
        this.mutedLight = mutedLight;
    }

    /** Kotlin-style defaults constructor: each set bit of mask leaves that field at its default (null). */
    public Colors(int color, Integer dominant, Integer vibrant, Integer vibrantDark, Integer vibrantLight,
                  Integer muted, Integer mutedDark, Integer mutedLight, int mask,
                  kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 2 clears dominant, bit 4 vibrant, and so on up to 128 for mutedLight; bit 1 is not
        // tested, so color always passes through. For example, mask 6 nulls dominant and vibrant,
        // and the other swatches keep their given values.
        this(color,
                (mask & 2) != 0 ? null : dominant,
                (mask & 4) != 0 ? null : vibrant,
                (mask & 8) != 0 ? null : vibrantDark,
                (mask & 16) != 0 ? null : vibrantLight,
                (mask & 32) != 0 ? null : muted,
                (mask & 64) != 0 ? null : mutedDark,
                (mask & 128) != 0 ? null : mutedLight);
    }

    public Colors(int color) {
        this(color, null, null, null, null, null, null, null);
    }

    public final int getColor() {
        return this.color;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Colors)) return false;
        Colors o = (Colors) obj;
        // Swatches compare with Objects.equals, so two nulls count as equal; hashCode hashes the
        // same eight fields, which keeps it consistent with equals.
        return color == o.color && java.util.Objects.equals(dominant, o.dominant) && java.util.Objects.equals(vibrant, o.vibrant)
                && java.util.Objects.equals(vibrantDark, o.vibrantDark) && java.util.Objects.equals(vibrantLight, o.vibrantLight)
                && java.util.Objects.equals(muted, o.muted) && java.util.Objects.equals(mutedDark, o.mutedDark)
                && java.util.Objects.equals(mutedLight, o.mutedLight);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(color, dominant, vibrant, vibrantDark, vibrantLight, muted, mutedDark, mutedLight);
    }

    @Override
    public String toString() {
        return "Colors(color=" + color + ", dominant=" + dominant + ", vibrant=" + vibrant + ", muted=" + muted + ")";
    }
}
