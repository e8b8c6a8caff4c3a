package telmeto.wallpapers.network.model;

import java.util.List;

/** One remix as the API (and the bundled catalogue and the database) store it. */
public final class WallpaperRemixNetwork {
    public String id;
    public String designId;
    public String name;
    /** Main colour as #RRGGBB or #AARRGGBB. */
    public String color;
    public String colorDominant;
    public String colorVibrant;
    public String colorVibrantDark;
    public String colorVibrantLight;
    public String colorMuted;
    public String colorMutedDark;
    public String colorMutedLight;
    /** Image references, see CatalogueMapper.toImage: the full image and the 1/2/3-column previews. */
    public String image;
    public String previewSingle;
    public String previewDouble;
    public String previewTriple;
    public String tier;
    public Boolean featured;
    public Double scale;
    public String alignment;
    public String side;
    public boolean highlighted;
    public int index;
    /** True for a remix made from the user's own photo. */
    public boolean local;
    /** The layers of a layered remix, bottom first; null for a remix of one picture. */
    public List<WallpaperLayerNetwork> layers;

    public WallpaperRemixNetwork() {
    }
}
