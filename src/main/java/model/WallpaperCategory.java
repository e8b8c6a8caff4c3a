/*
 * A value object for one catalogue category: its id, display name, optional sort position, the
 * list of its design ids and a cover image. Equality and hashing cover all five fields, so two
 * categories built separately from the same data compare equal.
 */
package model;

import image.Image;

import java.io.Serializable;
import java.util.List;

/** A named, ordered group of designs. */
public final class WallpaperCategory implements Serializable {
    public final CreditsModel.CategoryId id;
    public final String name;
    public final Integer order;
    public final List<CreditsModel.CreditType> designIds;
    public final Image image;

    public WallpaperCategory(CreditsModel.CategoryId id, String name, Integer order, List<CreditsModel.CreditType> designIds, Image image) {
        // Only the id is checked here, and a null id fails at this point; name, order, designIds
        // and image may all be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.name = name;
        this.order = order;
        this.designIds = designIds;
        this.image = image;
    }

    public final CreditsModel.CategoryId getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final List<CreditsModel.CreditType> getDesignIds() {
        return this.designIds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WallpaperCategory)) return false;
        WallpaperCategory o = (WallpaperCategory) obj;
        // The id is compared directly because the constructor rules out null, while the other
        // fields go through Objects.equals so that two nulls match.
        return id.equals(o.id) && java.util.Objects.equals(name, o.name) && java.util.Objects.equals(order, o.order)
                && java.util.Objects.equals(designIds, o.designIds) && java.util.Objects.equals(image, o.image);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, name, order, designIds, image);
    }

    @Override
    public String toString() {
        return "WallpaperCategory(id=" + id.value + ", name=" + name + ")";
    }
}
