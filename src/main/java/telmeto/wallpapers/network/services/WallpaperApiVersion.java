package telmeto.wallpapers.network.services;

/** The catalogue format version this app understands; sent in every catalogue request path. */
public class WallpaperApiVersion {
    public static final int CURRENT = 1;

    private final int apiVersion;

    public WallpaperApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public WallpaperApiVersion() {
        this(CURRENT);
    }

    public int getApiVersion() {
        return this.apiVersion;
    }
}
