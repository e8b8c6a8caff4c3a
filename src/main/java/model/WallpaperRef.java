package model;

import app.taldarex.TaldaRex;

import image.Image;

import java.io.Serializable;

/**
 * One design of the catalogue (the shape a set of remixes share).
 */
public final class WallpaperRef implements Serializable, b8.CreditSelection {
    public final CreditsModel.CreditType id;
    public final String name;
    public final Image image;
    public final String description;
    public final TaldaRex tier;
    public final int order;
    /** The remix shown first for this design (null until the design is listed with its remixes). */
    public final RenderContext defaultRemix;

    public WallpaperRef(CreditsModel.CreditType id, String name, Image image, String description, TaldaRex tier, int order) {
        this(id, name, image, description, tier, order, null);
    }

    public WallpaperRef(CreditsModel.CreditType id, String name, Image image, String description, TaldaRex tier, int order,
                        RenderContext defaultRemix) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        this.defaultRemix = defaultRemix;
        this.id = id;
        this.name = name;
        this.image = image;
        this.description = description;
        this.tier = tier;
        this.order = order;
    }

    public final CreditsModel.CreditType getId() {
        return this.id;
    }

    /** A design names the feed items built from it by its own name. */
    @Override
    public String getTitle() {
        return this.name;
    }

    public final String getName() {
        return this.name;
    }

    public final Image getImage() {
        return this.image;
    }

    public final TaldaRex getTier() {
        return this.tier;
    }

    public final RenderContext getDefaultRemix() {
        return this.defaultRemix;
    }

    /** This design with [remix] as its default remix. */
    public final WallpaperRef withDefaultRemix(RenderContext remix) {
        return new WallpaperRef(id, name, image, description, tier, order, remix);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WallpaperRef)) return false;
        WallpaperRef o = (WallpaperRef) obj;
        return id.equals(o.id) && java.util.Objects.equals(name, o.name) && java.util.Objects.equals(image, o.image)
                && java.util.Objects.equals(description, o.description) && tier == o.tier && order == o.order;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, name, image, description, tier, order);
    }

    @Override
    public String toString() {
        return "WallpaperRef(id=" + id.value + ", name=" + name + ")";
    }
}
