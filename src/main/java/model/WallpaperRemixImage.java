/*
 * A remix drawn from a single image, which is also what lists show for it. Besides the base
 * fields, it holds an optional item, whether the photo is the user's own, alignment, side and
 * seven free text slots. The mask constructor and the two short constructors all end in the full
 * one with the same defaults: no design id unless given, not highlighted, enabled, index 0 and
 * every optional field null. Equality and hashing extend the base ones with the image, item, local
 * flag, alignment and side, and leave the text slots out.
 */
package model;

import action.types.Alignment;
import action.types.Side;

import app.taldarex.TaldaRex;

import image.Image;

import remix.RemixImageItem;

import telmeto.wallpapers.model.Colors;

/**
 * A remix drawn from one image (a catalogue picture or one of the user's photos).
 */
public final class WallpaperRemixImage extends RenderContext {
    public final Image image;
    public final RemixImageItem item;
    /** True for a remix made from the user's own photo. */
    public final boolean local;
    public final Alignment alignment;
    public final Side side;
    /**
     * The seven text slots are stored as given and take no part in equals, hashCode or toString.
     */
    public final String text1;
    public final String text2;
    public final String text3;
    public final String text4;
    public final String text5;
    public final String text6;
    public final String text7;

    public WallpaperRemixImage(CreditsModel.CreditId creditId, String name, Colors colors, RemixImageSource imageSource,
                               Image image, CreditsModel.CreditType creditType, boolean highlighted, boolean enabled,
                               int index, RemixImageItem item, boolean local, Alignment alignment, Side side,
                               Boolean featured, TaldaRex tier, Double scale, String text1, String text2, String text3,
                               String text4, String text5, String text6, String text7) {
        // Colors is passed through untouched and may be null, in which case isDark reports false.
        super(creditId, name, colors, creditType, imageSource, highlighted, enabled, index, featured, tier, scale);
        this.image = image;
        this.item = item;
        this.local = local;
        this.alignment = alignment;
        this.side = side;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
    }

    /** Kotlin-style defaults constructor: each set bit of mask (bit 0 = first argument) uses that argument's default. */
    public WallpaperRemixImage(CreditsModel.CreditId creditId, String name, Colors colors, RemixImageSource imageSource,
                               Image image, CreditsModel.CreditType creditType, boolean highlighted, boolean enabled,
                               int index, RemixImageItem item, boolean local, Alignment alignment, Side side,
                               Boolean featured, TaldaRex tier, Double scale, String text1, String text2, String text3,
                               String text4, String text5, String text6, String text7, int mask) {
        // Bits 0 to 4 are never tested, so the ids, colors, imageSource and image always come
        // through as given. Unlike the other flags, enabled defaults to true: mask 384 (bits 7 and
        // 8) yields enabled true and index 0.
        this(creditId, name, colors, imageSource, image,
                (mask & (1 << 5)) != 0 ? null : creditType,
                (mask & (1 << 6)) != 0 ? false : highlighted,
                (mask & (1 << 7)) != 0 ? true : enabled,
                (mask & (1 << 8)) != 0 ? 0 : index,
                (mask & (1 << 9)) != 0 ? null : item,
                (mask & (1 << 10)) != 0 ? false : local,
                (mask & (1 << 11)) != 0 ? null : alignment,
                (mask & (1 << 12)) != 0 ? null : side,
                (mask & (1 << 13)) != 0 ? null : featured,
                (mask & (1 << 14)) != 0 ? null : tier,
                (mask & (1 << 15)) != 0 ? null : scale,
                (mask & (1 << 16)) != 0 ? null : text1,
                (mask & (1 << 17)) != 0 ? null : text2,
                (mask & (1 << 18)) != 0 ? null : text3,
                (mask & (1 << 19)) != 0 ? null : text4,
                (mask & (1 << 20)) != 0 ? null : text5,
                (mask & (1 << 21)) != 0 ? null : text6,
                (mask & (1 << 22)) != 0 ? null : text7);
    }

    public WallpaperRemixImage(CreditsModel.CreditId creditId, String name, Colors colors, RemixImageSource imageSource, Image image) {
        // Matches the mask constructor with every bit from 5 to 22 set, so the remix has no design
        // id.
        this(creditId, name, colors, imageSource, image, null, false, true, 0, null, false, null, null, null, null, null,
                null, null, null, null, null, null, null);
    }

    public WallpaperRemixImage(CreditsModel.CreditId creditId, String name, Colors colors, RemixImageSource imageSource,
                               Image image, CreditsModel.CreditType creditType) {
        // Uses the same defaults as the constructor above but keeps creditType, which id() and
        // getDesignId() then return.
        this(creditId, name, colors, imageSource, image, creditType, false, true, 0, null, false, null, null, null, null, null,
                null, null, null, null, null, null, null);
    }

    public final Image getImage() {
        return this.image;
    }

    @Override
    public Image getPreviewImage() {
        // The preview is the image field, not imageSource, so isDefault tests the kind of this
        // image, and a null image gives a null preview.
        return this.image;
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj)) return false;
        WallpaperRemixImage o = (WallpaperRemixImage) obj;
        // Remixes that differ only in their text slots compare equal.
        return java.util.Objects.equals(image, o.image) && java.util.Objects.equals(item, o.item) && local == o.local
                && alignment == o.alignment && side == o.side;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + java.util.Objects.hash(image, item, local, alignment, side);
    }
}
