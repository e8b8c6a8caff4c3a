/*
 * An immutable record of one wallpaper's display settings and image attribution, with every field
 * public and final. The full constructor stores its arguments as given. The mask constructor
 * forwards to it after swapping some arguments for defaults, so both paths produce objects of the
 * same shape. Callers read the fields directly, since there are no accessors.
 */
package wallpaper;

import action.types.Alignment;
import action.types.Side;

import app.taldarex.TaldaRex;

import model.CreditsModel;

import telmeto.wallpapers.model.Colors;

/**
 * A wallpaper with what it is shown with: its active file and offsets, where it sits on the home
 * screen, its tier, and the attribution of its image (creator, source, licence, note).
 */
public final class WallpaperSettings {
    public final CreditsModel.CreditId creditId;
    public final String name;
    public final Colors colors;
    public final WallpaperFile activeFile;
    public final float offsetX;
    public final float offsetY;
    public final CreditsModel.CreditType creditType;
    public final boolean visibleOnHomeScreen;
    public final int position;
    /**
     * Null when bit 9 of the mask constructor's mask is set.
     */
    public final RemixImageSource remixImageSource;
    /**
     * Forced to false when bit 10 of the mask is set.
     */
    public final boolean local;
    public final Alignment alignment;
    public final Side side;
    /**
     * Boxed Boolean, so it can be null: unset or masked by bit 13, as distinct from false.
     */
    public final Boolean featured;
    /**
     * Null when bit 14 of the mask is set.
     */
    public final TaldaRex tier;
    /**
     * Boxed Double, so it can be null, either as passed or through bit 15 of the mask.
     */
    public final Double scale;
    public final String creatorName;
    public final String creatorUrl;
    public final String sourceName;
    public final String sourceUrl;
    public final String licenseName;
    public final String licenseUrl;
    public final String note;

    /**
     * Stores every argument unchanged with no null or range checks, so any null passed in,
     * including for creditId or name, reaches the field.
     */
    public WallpaperSettings(CreditsModel.CreditId creditId, String name, Colors colors, WallpaperFile activeFile,
                             float offsetX, float offsetY, CreditsModel.CreditType creditType, boolean visibleOnHomeScreen,
                             int position, RemixImageSource remixImageSource, boolean local, Alignment alignment, Side side,
                             Boolean featured, TaldaRex tier, Double scale, String creatorName, String creatorUrl,
                             String sourceName, String sourceUrl, String licenseName, String licenseUrl, String note) {
        this.creditId = creditId;
        this.name = name;
        this.colors = colors;
        this.activeFile = activeFile;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.creditType = creditType;
        this.visibleOnHomeScreen = visibleOnHomeScreen;
        this.position = position;
        this.remixImageSource = remixImageSource;
        this.local = local;
        this.alignment = alignment;
        this.side = side;
        this.featured = featured;
        this.tier = tier;
        this.scale = scale;
        this.creatorName = creatorName;
        this.creatorUrl = creatorUrl;
        this.sourceName = sourceName;
        this.sourceUrl = sourceUrl;
        this.licenseName = licenseName;
        this.licenseUrl = licenseUrl;
        this.note = note;
    }

    /** Kotlin-style defaults constructor: each set bit of mask (bit 0 = first argument) uses that argument's default. */
    public WallpaperSettings(CreditsModel.CreditId creditId, String name, Colors colors, WallpaperFile activeFile,
                             float offsetX, float offsetY, CreditsModel.CreditType creditType, boolean visibleOnHomeScreen,
                             int position, RemixImageSource remixImageSource, boolean local, Alignment alignment, Side side,
                             Boolean featured, TaldaRex tier, Double scale, String creatorName, String creatorUrl,
                             String sourceName, String sourceUrl, String licenseName, String licenseUrl, String note,
                             int mask) {
        // Only bits 9 to 15 are tested, and every other argument is passed through unchanged
        // whatever the mask holds. For example, mask = (1 << 10) | (1 << 15) = 33792 gives local =
        // false and scale = null, and keeps every other argument as passed.
        this(creditId, name, colors, activeFile, offsetX, offsetY, creditType, visibleOnHomeScreen, position,
                (mask & (1 << 9)) != 0 ? null : remixImageSource,
                (mask & (1 << 10)) != 0 ? false : local,
                (mask & (1 << 11)) != 0 ? null : alignment,
                (mask & (1 << 12)) != 0 ? null : side,
                (mask & (1 << 13)) != 0 ? null : featured,
                (mask & (1 << 14)) != 0 ? null : tier,
                (mask & (1 << 15)) != 0 ? null : scale,
                creatorName, creatorUrl, sourceName, sourceUrl, licenseName, licenseUrl, note);
    }
}
