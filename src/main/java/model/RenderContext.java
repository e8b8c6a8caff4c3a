package model;

import app.taldarex.TaldaRex;

import image.Image;

import java.io.Serializable;

import telmeto.wallpapers.model.Colors;

/**
 * One remix of the catalogue: a colour variant of a design that the renderer can draw. The
 * concrete kinds are WallpaperRemixImage (a single image) and WallpaperRemix (layered, GL rendered).
 */
public abstract class RenderContext implements Serializable {
    public final CreditsModel.CreditId creditId;
    public final String name;
    public final Colors colors;
    public final CreditsModel.CreditType creditType;
    public final RemixImageSource imageSource;
    public final boolean highlighted;
    public final boolean enabled;
    public final int index;
    public final Boolean featured;
    public final TaldaRex tier;
    public final Double scale;

    protected RenderContext(CreditsModel.CreditId creditId, String name, Colors colors, CreditsModel.CreditType creditType,
                            RemixImageSource imageSource, boolean highlighted, boolean enabled, int index,
                            Boolean featured, TaldaRex tier, Double scale) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(creditId, "creditId");
        this.creditId = creditId;
        this.name = name;
        this.colors = colors;
        this.creditType = creditType;
        this.imageSource = imageSource;
        this.highlighted = highlighted;
        this.enabled = enabled;
        this.index = index;
        this.featured = featured;
        this.tier = tier;
        this.scale = scale;
    }

    public CreditsModel.CreditId getId() {
        return this.creditId;
    }

    public final CreditsModel.CreditId remixId() {
        return getId();
    }

    /** The remix id (same as getId()). */
    public final CreditsModel.CreditId creditId() {
        return this.creditId;
    }

    /** The id of the design this remix belongs to. */
    public final CreditsModel.CreditType id() {
        return this.creditType;
    }

    /** True for a remix on a dark main colour (luminance below one half): the one to use in a dark theme. */
    public boolean isDark() {
        return this.colors != null && androidx.core.graphics.ColorUtils.calculateLuminance(this.colors.color) < 0.5;
    }

    /** What a toast names when this remix becomes the wallpaper: its name, else its id. */
    public String toastText() {
        return this.name != null && !this.name.isEmpty() ? this.name : this.creditId.value;
    }

    /** The remix id (same as getId()). */
    public final CreditsModel.CreditId getRemixId() {
        return getId();
    }

    /** The id of the design (asset) this remix belongs to (same as getDesignId()). */
    public final CreditsModel.CreditType getAssetId() {
        return getDesignId();
    }

    public CreditsModel.CreditType getDesignId() {
        return this.creditType;
    }

    public final CreditsModel.CreditType designId() {
        return getDesignId();
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.name;
    }

    public Colors getColors() {
        return this.colors;
    }

    public TaldaRex getTier() {
        return this.tier;
    }

    /** The content tier of this remix (same as getTier()). */
    public TaldaRex getTaldaRex() {
        return getTier();
    }

    /** The video this remix plays, or null for a still remix. */
    public String getVideoUrl() {
        return null;
    }

    public RemixImageSource getImageSource() {
        return this.imageSource;
    }

    public boolean isFeatured() {
        return Boolean.TRUE.equals(this.featured);
    }

    /** The image lists show for this remix. */
    public abstract Image getPreviewImage();

    /**
     * True for a remix whose pictures ship with the app (the bundled default wallpaper): its
     * preview is a drawable or an asset image rather than a downloaded one.
     */
    public boolean isDefault() {
        Image preview = getPreviewImage();
        return preview instanceof image.DrawableImage || preview instanceof image.SvgAssetImage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != getClass()) return false;
        RenderContext o = (RenderContext) obj;
        return creditId.equals(o.creditId) && java.util.Objects.equals(name, o.name)
                && java.util.Objects.equals(colors, o.colors) && java.util.Objects.equals(creditType, o.creditType)
                && java.util.Objects.equals(imageSource, o.imageSource) && highlighted == o.highlighted
                && enabled == o.enabled && index == o.index && java.util.Objects.equals(featured, o.featured)
                && tier == o.tier && java.util.Objects.equals(scale, o.scale);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(creditId, name, colors, creditType, imageSource, highlighted, enabled, index, featured, tier, scale);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + creditId.value + ", name=" + name + ", design=" + (creditType != null ? creditType.value : null) + ")";
    }
}
