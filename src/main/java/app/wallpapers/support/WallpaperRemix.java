package app.wallpapers.support;

import app.taldarex.TaldaRex;

import image.Image;

import model.CreditsModel;
import model.RemixImageSource;
import model.RenderContext;

import remix.WallpaperRemixItems;

import telmeto.wallpapers.model.Colors;

/**
 * A layered remix: several image or video layers drawn by the GL renderer. imageSource holds its
 * ready-made previews, when the catalogue has them.
 */
public final class WallpaperRemix extends RenderContext {
    public final WallpaperRemixItems items;

    public WallpaperRemix(CreditsModel.CreditId creditId, String name, Colors colors, CreditsModel.CreditType creditType,
                          RemixImageSource imageSource, WallpaperRemixItems items, boolean highlighted, boolean enabled,
                          int index, Boolean featured, TaldaRex tier, Double scale) {
        super(creditId, name, colors, creditType, imageSource, highlighted, enabled, index, featured, tier, scale);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    public final WallpaperRemixItems getItems() {
        return this.items;
    }

    /** The video of the first animated layer, or null when no layer plays one. */
    @Override
    public String getVideoUrl() {
        if (items.entries != null) {
            for (remix.ItemIndexSource entry : items.entries) {
                if (entry instanceof remix.AnimatedRemixItem) {
                    return ((remix.AnimatedRemixItem) entry).videoUrl;
                }
            }
        }
        return null;
    }

    @Override
    public Image getPreviewImage() {
        return this.imageSource != null ? this.imageSource.single : null;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && items.equals(((WallpaperRemix) obj).items);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + items.hashCode();
    }
}
