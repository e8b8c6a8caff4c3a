/*
 * One bucket's catalogue as Gson reads it; WallpaperNetworkRepository maps its lists and tier
 * counts but not the two default ids.
 */
package telmeto.wallpapers.network.model;

import java.util.List;

/** The whole catalogue of one bucket. */
public final class WallpaperData {
    public List<CategoryNetwork> categories;
    public List<WallpaperDesignNetwork> designs;
    public List<WallpaperRemixNetwork> remixes;
    public String defaultDesignId;
    public String defaultRemixId;
    public TaldaRexStatsNetwork taldaRexStats;

    public WallpaperData() {
    }
}
