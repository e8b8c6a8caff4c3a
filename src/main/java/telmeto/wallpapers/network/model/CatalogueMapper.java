/*
 * Static two-way conversions between the plain catalogue records and the app's model. The toX
 * methods build model objects and the fromX methods build records back, so a remix or category can
 * be stored and read again. Colours go through Color.parseColor and come back in an eight-digit
 * #AARRGGBB format, so a colour read as #RRGGBB is written back with its alpha. A remix record
 * with layers becomes a layered WallpaperRemix, and any other becomes a single-picture
 * WallpaperRemixImage; fromRemix writes layers back only for the former.
 */
package telmeto.wallpapers.network.model;

import android.graphics.Color;

import action.types.AlignmentKt;
import action.types.SideKt;

import app.buckets.Bucket;
import app.taldarex.TaldaRex;
import app.taldarex.TaldaRexStats;
import app.wallpaper.layer.WallpaperModifierFactory;
import app.wallpapers.support.WallpaperRemix;

import effects.BlendModeModifier;
import effects.TintModifier;

import image.ColorImage;
import image.FileUriImage;
import image.Image;
import image.SvgAssetImage;
import image.SvgUrlImage;
import image.UrlImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import model.CreditsModel;
import model.RemixImageSource;
import model.RenderContext;
import model.WallpaperCategory;
import model.WallpaperRef;
import model.WallpaperRemixImage;

import remix.ItemIndexSource;
import remix.MediaEntry;
import remix.RemixImageItem;
import remix.RemixImageLayer;
import remix.WallpaperRemixItems;

import telmeto.wallpapers.model.AnimationType;
import telmeto.wallpapers.model.Colors;
import telmeto.wallpapers.model.MediaType;

/**
 * Converts between the catalogue's plain records (API answers, the bundled catalogue and the
 * database rows share them) and the app's model.
 *
 * Image references are strings: "asset:NAME" is an SVG in /assets, "http(s)://..." a URL (an SVG
 * when it ends in .svg), "#RRGGBB"/"#AARRGGBB" a plain colour, and anything else a content or
 * file URI.
 */
public final class CatalogueMapper {
    /**
     * toImage strips this prefix and fromImage adds it back, so "asset:waves.svg" round-trips
     * through an SvgAssetImage named waves.svg.
     */
    public static final String ASSET_PREFIX = "asset:";

    private CatalogueMapper() {
    }

    public static Image toImage(String ref) {
        // A null or empty reference gives null, which lets the optional previews fall back in
        // toRemix.
        if (ref == null || ref.isEmpty()) {
            return null;
        }
        if (ref.startsWith(ASSET_PREFIX)) {
            return new SvgAssetImage(ref.substring(ASSET_PREFIX.length()));
        }
        if (ref.startsWith("http")) {
            // The .svg test ignores case, so a URL ending in .SVG also gives an SvgUrlImage.
            if (ref.toLowerCase(Locale.ROOT).endsWith(".svg")) {
                return new SvgUrlImage(ref);
            }
            return new UrlImage(ref);
        }
        if (ref.startsWith("#")) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // fails the whole conversion.
            return new ColorImage(Color.parseColor(ref));
        }
        return new FileUriImage(ref);
    }

    /** The reference string of an image; null for images that cannot be stored (drawables, bitmaps). */
    public static String fromImage(Image image) {
        if (image instanceof SvgAssetImage) {
            return ASSET_PREFIX + ((SvgAssetImage) image).fileName;
        }
        if (image instanceof UrlImage) {
            return ((UrlImage) image).getUrl();
        }
        if (image instanceof SvgUrlImage) {
            return ((SvgUrlImage) image).getUrl();
        }
        if (image instanceof ColorImage) {
            // The colour is written as eight hex digits with alpha, so opaque red becomes
            // #FFFF0000; %X prints a negative int unsigned, so the eight digits hold.
            return String.format(Locale.ROOT, "#%08X", ((ColorImage) image).color);
        }
        if (image instanceof FileUriImage) {
            return ((FileUriImage) image).fileUri;
        }
        return null;
    }

    /**
     * Empty and null both mean no colour, so optional palette entries stay null.
     */
    private static Integer parseColor(String value) {
        return value == null || value.isEmpty() ? null : Color.parseColor(value);
    }

    private static String colorString(Integer value) {
        return value == null ? null : String.format(Locale.ROOT, "#%08X", value);
    }

    /**
     * A null label, or one that matches no tier exactly (case included), gives null.
     */
    private static TaldaRex tier(String label) {
        if (label == null) {
            return null;
        }
        // Exact match on the tier label, as findTierByName does.
        for (TaldaRex t : TaldaRex.values()) {
            if (t.label.equals(label)) {
                return t;
            }
        }
        return null;
    }

    public static WallpaperCategory toCategory(CategoryNetwork c) {
        // A missing id list becomes an empty list. fromCategory writes null only when the model
        // list itself is null.
        List<CreditsModel.CreditType> designIds = new ArrayList<>();
        if (c.designIds != null) {
            for (String id : c.designIds) {
                designIds.add(new CreditsModel.CreditType(id));
            }
        }
        return new WallpaperCategory(new CreditsModel.CategoryId(c.id), c.name, c.order, designIds, toImage(c.image));
    }

    public static CategoryNetwork fromCategory(WallpaperCategory c) {
        CategoryNetwork n = new CategoryNetwork();
        n.id = c.id.value;
        n.name = c.name;
        n.order = c.order;
        if (c.designIds != null) {
            n.designIds = new ArrayList<>();
            for (CreditsModel.CreditType id : c.designIds) {
                n.designIds.add(id.value);
            }
        }
        n.image = fromImage(c.image);
        return n;
    }

    public static WallpaperRef toDesign(WallpaperDesignNetwork d) {
        return new WallpaperRef(new CreditsModel.CreditType(d.id), d.name, toImage(d.image), d.description, tier(d.tier), d.order);
    }

    public static WallpaperDesignNetwork fromDesign(WallpaperRef d) {
        WallpaperDesignNetwork n = new WallpaperDesignNetwork();
        n.id = d.id.value;
        n.name = d.name;
        n.description = d.description;
        n.image = fromImage(d.image);
        n.tier = d.tier != null ? d.tier.label : null;
        n.order = d.order;
        return n;
    }

    public static RenderContext toRemix(WallpaperRemixNetwork r) {
        // Only the main colour has a default: a missing one becomes white, while each other
        // palette entry stays null.
        Colors colors = new Colors(r.color != null ? Color.parseColor(r.color) : Color.WHITE,
                parseColor(r.colorDominant), parseColor(r.colorVibrant), parseColor(r.colorVibrantDark),
                parseColor(r.colorVibrantLight), parseColor(r.colorMuted), parseColor(r.colorMutedDark),
                parseColor(r.colorMutedLight));
        Image image = toImage(r.image);
        // The single preview falls back to the full image and the double preview to the single
        // one; the triple preview has no fallback. For example, a record with only image set uses
        // that image for both.
        Image single = toImage(r.previewSingle);
        if (single == null) {
            single = image;
        }
        Image doubleColumn = toImage(r.previewDouble);
        RemixImageSource source = new RemixImageSource(single, doubleColumn != null ? doubleColumn : single, toImage(r.previewTriple));
        // An empty layers list counts as a missing one and gives a single-picture remix.
        if (r.layers != null && !r.layers.isEmpty()) {
            List<ItemIndexSource> layers = new ArrayList<>();
            for (WallpaperLayerNetwork l : r.layers) {
                layers.add(toLayer(l));
            }
            return new WallpaperRemix(new CreditsModel.CreditId(r.id), r.name, colors,
                    r.designId != null ? new CreditsModel.CreditType(r.designId) : null, source,
                    new WallpaperRemixItems(layers), r.highlighted, true, r.index, r.featured, tier(r.tier), r.scale);
        }
        return new WallpaperRemixImage(new CreditsModel.CreditId(r.id), r.name, colors, source, image,
                r.designId != null ? new CreditsModel.CreditType(r.designId) : null, r.highlighted, true, r.index, null,
                r.local, r.alignment != null ? AlignmentKt.asAlignment(r.alignment) : null,
                r.side != null ? SideKt.asSide(r.side) : null, r.featured, tier(r.tier), r.scale,
                null, null, null, null, null, null, null);
    }

    /**
     * A layer of a layered remix: a picture, a colour or a masked picture (its media are the mask,
     * then the picture), moving as its animation says, with its tint or blend mode.
     */
    public static ItemIndexSource toLayer(WallpaperLayerNetwork l) {
        // The name is upper-cased before Enum.valueOf, so a lower-case name must match an
        // AnimationType constant once upper-cased; a name matching none throws
        // IllegalArgumentException.
        AnimationType type = l.animation != null ? AnimationType.valueOf(l.animation.toUpperCase(Locale.ROOT)) : AnimationType.NONE;
        RemixImageLayer layer = new RemixImageLayer(toImage(l.image), null, type, l.rotation, l.translation, false, l.parallaxScale, false);
        layer.modifier = WallpaperModifierFactory.fromModifierValues(parseColor(l.modifierTintColor), l.modifierBlendMode, l.modifierFlatColored);
        // Two media, mask first and picture second. fromLayer depends on that order and on the
        // count of two to find the mask again.
        if (l.mask != null) {
            layer.items = Arrays.asList(new MediaEntry(MediaType.Image, l.mask), new MediaEntry(MediaType.Image, l.image));
        }
        return layer;
    }

    public static WallpaperLayerNetwork fromLayer(ItemIndexSource layer) {
        WallpaperLayerNetwork l = new WallpaperLayerNetwork();
        // Picture, rotation and translation exist only on RemixImageItem layers; for other layers
        // the record keeps its defaults.
        if (layer instanceof RemixImageItem) {
            l.image = fromImage(((RemixImageItem) layer).image);
            l.rotation = ((RemixImageItem) layer).rotation;
            l.translation = ((RemixImageItem) layer).translation;
        }
        // NONE is written as null, which toLayer reads back as NONE. Other names are lower-cased,
        // the inverse of toLayer's upper-casing.
        l.animation = layer.type != AnimationType.NONE ? layer.type.name().toLowerCase(Locale.ROOT) : null;
        l.parallaxScale = layer.motionFactor;
        // Any layer with exactly two media is treated as masked, and its first entry is taken as
        // the mask.
        if (layer.items != null && layer.items.size() == 2) {
            l.mask = layer.items.get(0).url;
        }
        // A TintModifier writes its colour and flat flag, a BlendModeModifier its code, and any
        // other modifier writes neither.
        if (layer.modifier instanceof TintModifier) {
            l.modifierTintColor = colorString(((TintModifier) layer.modifier).color);
            l.modifierFlatColored = ((TintModifier) layer.modifier).flatColored;
        } else if (layer.modifier instanceof BlendModeModifier) {
            l.modifierBlendMode = ((BlendModeModifier) layer.modifier).blendMode.getCode();
        }
        return l;
    }

    /** The record of a remix, with its layers when it is layered. */
    public static WallpaperRemixNetwork fromRemix(RenderContext r) {
        WallpaperRemixNetwork n = new WallpaperRemixNetwork();
        n.id = r.creditId.value;
        n.designId = r.creditType != null ? r.creditType.value : null;
        n.name = r.name;
        // A null palette leaves every colour field null, and toRemix would read that back as white
        // with no palette entries.
        if (r.colors != null) {
            n.color = colorString(r.colors.color);
            n.colorDominant = colorString(r.colors.dominant);
            n.colorVibrant = colorString(r.colors.vibrant);
            n.colorVibrantDark = colorString(r.colors.vibrantDark);
            n.colorVibrantLight = colorString(r.colors.vibrantLight);
            n.colorMuted = colorString(r.colors.muted);
            n.colorMutedDark = colorString(r.colors.mutedDark);
            n.colorMutedLight = colorString(r.colors.mutedLight);
        }
        if (r.imageSource != null) {
            n.previewSingle = fromImage(r.imageSource.single);
            n.previewDouble = fromImage(r.imageSource.doubleColumn);
            n.previewTriple = fromImage(r.imageSource.triple);
        }
        // The full image comes from getPreviewImage, not from the preview source, and is written
        // for every kind of remix.
        n.image = fromImage(r.getPreviewImage());
        n.tier = r.tier != null ? r.tier.label : null;
        n.featured = r.featured;
        n.scale = r.scale;
        n.highlighted = r.highlighted;
        n.index = r.index;
        // Only single-picture remixes carry alignment, side and the local flag; alignment and side
        // are stored as enum names.
        if (r instanceof WallpaperRemixImage) {
            WallpaperRemixImage image = (WallpaperRemixImage) r;
            n.alignment = image.alignment != null ? image.alignment.name() : null;
            n.side = image.side != null ? image.side.name() : null;
            n.local = image.local;
        }
        // Layers are written only for layered remixes; otherwise they stay null, which toRemix
        // reads back as a single-picture remix.
        if (r instanceof WallpaperRemix) {
            n.layers = new ArrayList<>();
            for (ItemIndexSource layer : ((WallpaperRemix) r).items.entries) {
                n.layers.add(fromLayer(layer));
            }
        }
        return n;
    }

    public static Bucket toBucket(BucketNetwork b) {
        return new Bucket(b.id, b.name, b.weight);
    }

    public static BucketNetwork fromBucket(Bucket b) {
        return new BucketNetwork(b.id, b.name, b.weight);
    }

    /**
     * Counts are copied tier by tier. Absent JSON fields arrive as zero because the record uses
     * primitive longs.
     */
    public static TaldaRexStats toTaldaRexStats(TaldaRexStatsNetwork s) {
        return new TaldaRexStats(s.base, s.bronze, s.silver, s.gold, s.diamond);
    }

    public static List<WallpaperCategory> toCategories(List<CategoryNetwork> list) {
        // Null input gives null rather than an empty list, so the repository getters can return
        // null after a refresh when the catalogue lacks a section.
        if (list == null) return null;
        List<WallpaperCategory> out = new ArrayList<>();
        for (CategoryNetwork c : list) out.add(toCategory(c));
        return out;
    }

    public static List<WallpaperRef> toDesigns(List<WallpaperDesignNetwork> list) {
        if (list == null) return null;
        List<WallpaperRef> out = new ArrayList<>();
        for (WallpaperDesignNetwork d : list) out.add(toDesign(d));
        return out;
    }

    public static List<RenderContext> toRemixes(List<WallpaperRemixNetwork> list) {
        if (list == null) return null;
        List<RenderContext> out = new ArrayList<>();
        for (WallpaperRemixNetwork r : list) out.add(toRemix(r));
        return out;
    }
}
