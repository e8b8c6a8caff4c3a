package telmeto.wallpapers.network.model;

import java.util.List;

/** One design with all its remixes. */
public final class WallpaperDesignRemixesNetwork {
    public WallpaperDesignNetwork design;
    public List<WallpaperRemixNetwork> remixes;

    public WallpaperDesignRemixesNetwork() {
    }
}
