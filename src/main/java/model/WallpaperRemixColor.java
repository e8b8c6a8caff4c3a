/*
 * A remix whose picture is a single colour int, optionally with catalogue preview images. The
 * constructor builds the shared Colors palette from the colour and seven optional swatches and
 * always marks the remix enabled, and the mask constructor fills Kotlin-style defaults before
 * delegating to it. Lists get the single-column catalogue image when there is one, else an image
 * of the colour. Equality adds the colour, premium, local, alignment and side to the base
 * comparison.
 */
package model;

import action.types.Alignment;
import action.types.Side;

import app.taldarex.TaldaRex;

import image.ColorImage;
import image.Image;

import telmeto.wallpapers.model.Colors;

/**
 * A remix that is a plain colour (with its palette), optionally with preview images.
 */
public final class WallpaperRemixColor extends RenderContext {
    public final int color;
    public final boolean premium;
    public final boolean local;
    public final Alignment alignment;
    public final Side side;

    public WallpaperRemixColor(CreditsModel.CreditId creditId, String name, int color, CreditsModel.CreditType creditType,
                               boolean premium, boolean highlighted, int index, RemixImageSource imageSource, boolean local,
                               Alignment alignment, Side side, Boolean featured, TaldaRex tier, Double scale,
                               Integer dominant, Integer vibrant, Integer vibrantDark, Integer vibrantLight,
                               Integer muted, Integer mutedDark, Integer mutedLight) {
        // The enabled argument is fixed at true, so no colour remix is ever disabled; any of the
        // seven swatches may be null.
        super(creditId, name, new Colors(color, dominant, vibrant, vibrantDark, vibrantLight, muted, mutedDark, mutedLight),
                creditType, imageSource, highlighted, true, index, featured, tier, scale);
        this.color = color;
        this.premium = premium;
        this.local = local;
        this.alignment = alignment;
        this.side = side;
    }

    /** Kotlin-style defaults constructor: each set bit of mask (bit 0 = first argument) uses that argument's default. */
    public WallpaperRemixColor(CreditsModel.CreditId creditId, String name, int color, CreditsModel.CreditType creditType,
                               boolean premium, boolean highlighted, int index, RemixImageSource imageSource, boolean local,
                               Alignment alignment, Side side, Boolean featured, TaldaRex tier, Double scale,
                               Integer dominant, Integer vibrant, Integer vibrantDark, Integer vibrantLight,
                               Integer muted, Integer mutedDark, Integer mutedLight, int mask) {
        // Bits 0 to 3 are never tested, so creditId, name, color and creditType always come
        // through as given. For mask 80 (bits 4 and 6), premium becomes false and index becomes 0,
        // and every other argument passes through unchanged.
        this(creditId, name, color, creditType,
                (mask & (1 << 4)) != 0 ? false : premium,
                (mask & (1 << 5)) != 0 ? false : highlighted,
                (mask & (1 << 6)) != 0 ? 0 : index,
                (mask & (1 << 7)) != 0 ? null : imageSource,
                (mask & (1 << 8)) != 0 ? false : local,
                (mask & (1 << 9)) != 0 ? null : alignment,
                (mask & (1 << 10)) != 0 ? null : side,
                (mask & (1 << 11)) != 0 ? null : featured,
                (mask & (1 << 12)) != 0 ? null : tier,
                (mask & (1 << 13)) != 0 ? null : scale,
                (mask & (1 << 14)) != 0 ? null : dominant,
                (mask & (1 << 15)) != 0 ? null : vibrant,
                (mask & (1 << 16)) != 0 ? null : vibrantDark,
                (mask & (1 << 17)) != 0 ? null : vibrantLight,
                (mask & (1 << 18)) != 0 ? null : muted,
                (mask & (1 << 19)) != 0 ? null : mutedDark,
                (mask & (1 << 20)) != 0 ? null : mutedLight);
    }

    public final int getColor() {
        return this.color;
    }

    /** The preview image when the catalogue has one, else the colour itself. */
    @Override
    public Image getPreviewImage() {
        // A null imageSource, or one without a single-column image, falls back to a new ColorImage
        // built on each call.
        if (this.imageSource != null && this.imageSource.single != null) {
            return this.imageSource.single;
        }
        return new ColorImage(this.color);
    }

    @Override
    public boolean equals(Object obj) {
        // The base equals returns true only for this object or one of exactly the same class, so
        // the cast below cannot fail.
        if (!super.equals(obj)) return false;
        WallpaperRemixColor o = (WallpaperRemixColor) obj;
        return color == o.color && premium == o.premium && local == o.local && alignment == o.alignment && side == o.side;
    }

    @Override
    public int hashCode() {
        // Mixing the base hash with the same five fields that equals adds keeps equal remixes
        // hashing alike.
        return 31 * super.hashCode() + java.util.Objects.hash(color, premium, local, alignment, side);
    }
}
