/*
 * A stateless singleton that returns the shared full-catalogue path template for this flavour,
 * with its placeholders still unfilled.
 */
package telmeto.wallpapers.network.services;

/** The API paths of this app's flavour. */
public final class WallpaperApiDefinitionsSwirlWalls implements WallpaperApiDefinitions {
    public static final WallpaperApiDefinitionsSwirlWalls INSTANCE = new WallpaperApiDefinitionsSwirlWalls();

    private WallpaperApiDefinitionsSwirlWalls() {
    }

    @Override
    public String getAllWallpaperDataPath() {
        return ALL_WALLPAPER_DATA_PATH;
    }
}
