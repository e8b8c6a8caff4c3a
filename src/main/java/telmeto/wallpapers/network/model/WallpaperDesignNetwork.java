package telmeto.wallpapers.network.model;

/** One design as the API (and the bundled catalogue and the database) store it. */
public final class WallpaperDesignNetwork {
    public String id;
    public String name;
    public String description;
    /** Image reference, see CatalogueMapper.toImage. */
    public String image;
    /** Tier label (base, bronze, silver, gold, diamond); null for base. */
    public String tier;
    public int order;

    public WallpaperDesignNetwork() {
    }
}
