package telmeto.wallpapers.model.layermodifier;

/**
 * How a layer's tint is blended with the layer image. code is the value the catalogue gives in a
 * layer's modifier_blend_mode.
 */
public enum WallpaperLayerModifierBlendMode {
    NORMAL("normal"),
    MULTIPLY("multiply"),
    SCREEN("screen"),
    OVERLAY("overlay"),
    ADD("add");

    private final String code;

    WallpaperLayerModifierBlendMode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
