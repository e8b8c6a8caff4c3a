/*
 * A value object wrapping one blend mode, with equality, hash and text derived only from that
 * mode, so two modifiers with the same mode compare equal.
 */
package effects;

import java.util.Objects;

import telmeto.wallpapers.model.layermodifier.WallpaperLayerModifierBlendMode;

/** Draws a layer with the given blend mode over the layers below it. */
public class BlendModeModifier extends WallpaperModifier {
    public final WallpaperLayerModifierBlendMode blendMode;

    public BlendModeModifier(WallpaperLayerModifierBlendMode blendMode) {
        // Rejects a null mode at construction, so blendMode is never null afterwards.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(blendMode, "blendMode");
        this.blendMode = blendMode;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof BlendModeModifier && blendMode == ((BlendModeModifier) o).blendMode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(blendMode);
    }

    @Override
    public String toString() {
        return "BlendModeModifier(blendMode=" + blendMode + ")";
    }
}
