/*
 * Holds one wallpaper as an immutable bundle of public final fields. The constructor copies its
 * parameters into the fields one to one, and no field changes afterwards.
 */
package data;

import telmeto.wallpapers.model.Colors;

/**
 * A stored wallpaper as its database row holds it: plain values, with alignment, side and tier
 * still as their catalogue names. AppUtilsKt.toWallpaperSettings turns it into the app's model.
 */
public final class WallpaperRecord {
    public final String id;
    public final String name;
    public final Colors colors;
    /**
     * offsetX and offsetY are floats; this class applies no range to them.
     */
    public final float offsetX;
    public final float offsetY;
    public final String type;
    /**
     * Whether the wallpaper is shown on the home screen.
     */
    public final boolean visibleOnHomeScreen;
    /**
     * The stored position of this wallpaper.
     */
    public final int position;
    /**
     * The three remixImage fields describe the remix image by id, URL and type, each kept as a raw
     * String.
     */
    public final String remixImageId;
    public final String remixImageUrl;
    public final String remixImageType;
    public final String alignment;
    public final String side;
    public final String tier;
    /**
     * Attribution comes as name and URL pairs for the creator, the source and the license.
     */
    public final String creatorName;
    public final String creatorUrl;
    public final String sourceName;
    public final String sourceUrl;
    public final String licenseName;
    public final String licenseUrl;
    public final String note;

    /**
     * Takes 21 values by position with no checks, so any String or colors may be null. Many
     * neighbouring parameters are Strings, so swapping two of them, such as creatorName and
     * creatorUrl, still compiles but stores them in the wrong fields.
     */
    public WallpaperRecord(String id, String name, Colors colors, float offsetX, float offsetY, String type,
                           boolean visibleOnHomeScreen, int position, String remixImageId, String remixImageUrl,
                           String remixImageType, String alignment, String side, String tier, String creatorName,
                           String creatorUrl, String sourceName, String sourceUrl, String licenseName,
                           String licenseUrl, String note) {
        this.id = id;
        this.name = name;
        this.colors = colors;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.type = type;
        this.visibleOnHomeScreen = visibleOnHomeScreen;
        this.position = position;
        this.remixImageId = remixImageId;
        this.remixImageUrl = remixImageUrl;
        this.remixImageType = remixImageType;
        this.alignment = alignment;
        this.side = side;
        this.tier = tier;
        this.creatorName = creatorName;
        this.creatorUrl = creatorUrl;
        this.sourceName = sourceName;
        this.sourceUrl = sourceUrl;
        this.licenseName = licenseName;
        this.licenseUrl = licenseUrl;
        this.note = note;
    }
}
