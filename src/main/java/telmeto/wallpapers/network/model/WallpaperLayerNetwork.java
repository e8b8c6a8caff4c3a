package telmeto.wallpapers.network.model;

/**
 * One layer of a layered remix as the API, the bundled catalogue and the database store it, bottom
 * layer first (see CatalogueMapper.toLayer). Colours are #RRGGBB or #AARRGGBB.
 */
public final class WallpaperLayerNetwork {
    /** The layer's picture (an image reference, see CatalogueMapper.toImage), or a colour for a layer of one colour. */
    public String image;
    /** The mask of a masked layer: its picture shows where the mask is opaque. */
    public String mask;
    /** "rotation" or "translation" for a layer that moves on its own. */
    public String animation;
    /** Seconds per turn of a rotating layer (negative: anticlockwise); a translating layer's angle. */
    public float rotation;
    /** Seconds per picture width of a translating layer (negative: eastwards). */
    public float translation;
    /** How far the layer slides with the home screen: 0 stays put, 1 crosses the whole picture. */
    public float parallaxScale = 1f;
    public String modifierTintColor;
    public String modifierBlendMode;
    public Boolean modifierFlatColored;
}
