package model;

import java.util.List;

/** A design together with its remixes, as the feeds list them. */
public final class FavoriteAssetItem {
    public final WallpaperRef design;
    public final List<RenderContext> remixes;
    /** The design, under the name the tier controller reads it by. */
    public final WallpaperRef key;

    public FavoriteAssetItem(WallpaperRef design, List<RenderContext> remixes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(design, "design");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remixes, "remixes");
        this.design = design;
        this.remixes = remixes;
        this.key = design;
    }

    public final WallpaperRef getDesign() {
        return this.design;
    }

    public final List<RenderContext> getRemixes() {
        return this.remixes;
    }

    /** The design (same as getDesign()). */
    public final WallpaperRef getRef() {
        return this.design;
    }

    /** The design's remixes (same as getRemixes()). */
    public final List<RenderContext> getDesignRemixes() {
        return this.remixes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FavoriteAssetItem)) return false;
        FavoriteAssetItem o = (FavoriteAssetItem) obj;
        return design.equals(o.design) && remixes.equals(o.remixes);
    }

    @Override
    public int hashCode() {
        return 31 * design.hashCode() + remixes.hashCode();
    }
}
