package telmeto.wallpapers.network.services;

/**
 * Paths of the wallpaper API. The repository compares getAllWallpaperDataPath() with the path of
 * its last refresh and refreshes again when the endpoint changed.
 */
public interface WallpaperApiDefinitions {
    String BUCKETS_PATH = "wallpapers/v{apiVersion}/buckets.json";
    String ALL_WALLPAPER_DATA_PATH = "wallpapers/v{apiVersion}/buckets/{bucketId}/all.json";
    String REMIX_PATH = "preview/remix/{id}.json";
    String REMIX_IN_BUCKET_PATH = "preview/buckets/{bucketId}/remix/{id}.json";
    String DESIGN_PATH = "preview/design/{id}.json";
    String DESIGN_IN_BUCKET_PATH = "preview/buckets/{bucketId}/design/{id}.json";

    String getAllWallpaperDataPath();
}
