package app.wallpaper.layer;

import telmeto.wallpapers.model.WallpaperLayerLayoutParams;

import hashing.FloatHashCombiner;
import kotlin.jvm.internal.Intrinsics;
import image.Image;
import app.factory.StringBuilders;

public final class WallpaperImageLayerEntity {
    public final Image image;
    public final float parallaxScale;
    public final boolean parallaxOnlyOnTilt;
    /**
     * layoutParams may be null; it then hashes to 0 and equals only another null.
     */
    public final WallpaperLayerLayoutParams layoutParams;
    public final boolean useImageSubset;
    public final String wallpaperRemixId;
    /**
     * bounceAnimation is a nullable Boolean, so null, true and false are three distinct values for
     * equals and hashCode.
     */
    public final Boolean bounceAnimation;
    public final int layerOrder;
    public final boolean centerInCutout;
    public final int inheritLayerIndexCutoutOffset;
    public final boolean allowZoomScale;
    public final String wallpaperLayerMedia;
    /**
     * The modifier trio keeps the same names and types as in the animated image and video layer
     * classes.
     */
    public final Integer modifierTintColor;
    public final String modifierBlendMode;
    public final Boolean modifierFlatColored;

    public WallpaperImageLayerEntity(final Image image, final float parallaxScale, final boolean parallaxOnlyOnTilt, final WallpaperLayerLayoutParams layoutParams, final boolean useImageSubset, final String wallpaperRemixId, final Boolean bounceAnimation, final int layerOrder, final boolean centerInCutout, final int inheritLayerIndexCutoutOffset, final boolean allowZoomScale, final String wallpaperLayerMedia, final Integer modifierTintColor, final String modifierBlendMode, final Boolean modifierFlatColored) {
        super();
        // Only image and wallpaperRemixId go through Intrinsics.checkNotNullParameter; every other argument, nullable ones
        // included, is stored unchanged.
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(wallpaperRemixId, "wallpaperRemixId");
        this.image = image;
        this.parallaxScale = parallaxScale;
        this.parallaxOnlyOnTilt = parallaxOnlyOnTilt;
        this.layoutParams = layoutParams;
        this.useImageSubset = useImageSubset;
        this.wallpaperRemixId = wallpaperRemixId;
        this.bounceAnimation = bounceAnimation;
        this.layerOrder = layerOrder;
        this.centerInCutout = centerInCutout;
        this.inheritLayerIndexCutoutOffset = inheritLayerIndexCutoutOffset;
        this.allowZoomScale = allowZoomScale;
        this.wallpaperLayerMedia = wallpaperLayerMedia;
        this.modifierTintColor = modifierTintColor;
        this.modifierBlendMode = modifierBlendMode;
        this.modifierFlatColored = modifierFlatColored;
    }

    @Override
    public boolean equals(final Object o) {
        // Returns true for the same instance and false for null or any other class.
        if (this != o) {
            if (o instanceof WallpaperImageLayerEntity) {
                final WallpaperImageLayerEntity wallpaperImageLayerEntity = (WallpaperImageLayerEntity) o;
                // Fields are compared in declaration order, stopping at the first difference.
                // parallaxScale uses Float.compare, so NaN equals NaN but 0.0f differs from -0.0f,
                // and the nullable fields go through Intrinsics.areEqual, which makes two nulls
                // equal. A new field must be added here, in hashCode and in toString alike.
                if (Intrinsics.areEqual(this.image, wallpaperImageLayerEntity.image) && Float.compare(this.parallaxScale, wallpaperImageLayerEntity.parallaxScale) == 0 && this.parallaxOnlyOnTilt == wallpaperImageLayerEntity.parallaxOnlyOnTilt && Intrinsics.areEqual(this.layoutParams, wallpaperImageLayerEntity.layoutParams) && this.useImageSubset == wallpaperImageLayerEntity.useImageSubset && Intrinsics.areEqual(this.wallpaperRemixId, wallpaperImageLayerEntity.wallpaperRemixId) && Intrinsics.areEqual(this.bounceAnimation, wallpaperImageLayerEntity.bounceAnimation) && this.layerOrder == wallpaperImageLayerEntity.layerOrder && this.centerInCutout == wallpaperImageLayerEntity.centerInCutout && this.inheritLayerIndexCutoutOffset == wallpaperImageLayerEntity.inheritLayerIndexCutoutOffset && this.allowZoomScale == wallpaperImageLayerEntity.allowZoomScale && Intrinsics.areEqual(this.wallpaperLayerMedia, wallpaperImageLayerEntity.wallpaperLayerMedia) && Intrinsics.areEqual(this.modifierTintColor, wallpaperImageLayerEntity.modifierTintColor) && Intrinsics.areEqual(this.modifierBlendMode, wallpaperImageLayerEntity.modifierBlendMode) && Intrinsics.areEqual(this.modifierFlatColored, wallpaperImageLayerEntity.modifierFlatColored)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final Image image = this.image;
        // This zero constant is reused at the end as the hash of a null modifierFlatColored.
        final int n = 0;
        int hashCode2;
        // Each nullable reference hashes to 0 when null; the later blocks follow the same pattern.
        if (image != null) {
            hashCode2 = image.hashCode();
        } else {
            hashCode2 = 0;
        }
        final boolean parallaxOnlyOnTilt = this.parallaxOnlyOnTilt;
        int n2;
        // Booleans are turned into 1 for true and 0 for false before they enter the chain.
        if ((n2 = (parallaxOnlyOnTilt ? 1 : 0)) != 0) {
            n2 = 1;
        }
        final WallpaperLayerLayoutParams layoutParams = this.layoutParams;
        int hashCode3;
        if (layoutParams != null) {
            hashCode3 = layoutParams.hashCode();
        } else {
            hashCode3 = 0;
        }
        final boolean useImageSubset = this.useImageSubset;
        int n3;
        if ((n3 = (useImageSubset ? 1 : 0)) != 0) {
            n3 = 1;
        }
        final String wallpaperRemixId = this.wallpaperRemixId;
        int hashCode4;
        if (wallpaperRemixId != null) {
            hashCode4 = wallpaperRemixId.hashCode();
        } else {
            hashCode4 = 0;
        }
        final Boolean bounceAnimation = this.bounceAnimation;
        int hashCode5;
        // A non-null bounceAnimation hashes through Boolean.hashCode, which gives 1231 for true
        // and 1237 for false.
        if (bounceAnimation != null) {
            hashCode5 = bounceAnimation.hashCode();
        } else {
            hashCode5 = 0;
        }
        // layerOrder and inheritLayerIndexCutoutOffset are folded in as raw ints.
        final int layerOrder = this.layerOrder;
        final boolean centerInCutout = this.centerInCutout;
        int n4;
        if ((n4 = (centerInCutout ? 1 : 0)) != 0) {
            n4 = 1;
        }
        final int inheritLayerIndexCutoutOffset = this.inheritLayerIndexCutoutOffset;
        final boolean allowZoomScale = this.allowZoomScale;
        int n5;
        if ((n5 = (allowZoomScale ? 1 : 0)) != 0) {
            n5 = 1;
        }
        final String wallpaperLayerMedia = this.wallpaperLayerMedia;
        int hashCode6;
        if (wallpaperLayerMedia != null) {
            hashCode6 = wallpaperLayerMedia.hashCode();
        } else {
            hashCode6 = 0;
        }
        final Integer modifierTintColor = this.modifierTintColor;
        int hashCode7;
        if (modifierTintColor != null) {
            hashCode7 = modifierTintColor.hashCode();
        } else {
            hashCode7 = 0;
        }
        final String modifierBlendMode = this.modifierBlendMode;
        int hashCode8;
        if (modifierBlendMode != null) {
            hashCode8 = modifierBlendMode.hashCode();
        } else {
            hashCode8 = 0;
        }
        final Boolean modifierFlatColored = this.modifierFlatColored;
        int hashCode9 = n;
        if (modifierFlatColored != null) {
            hashCode9 = modifierFlatColored.hashCode();
        }
        // Only the image hash times 31 is passed with parallaxScale and 31 to
        // FloatHashCombiner.combine; every later field is then added after a multiplication by 31,
        // wrapping on int overflow. With everything else equal, setting modifierFlatColored to
        // Boolean.TRUE instead of null raises the last term from 0 to 1231, so the two hashes
        // differ by exactly 1231.
        return ((((((((((((FloatHashCombiner.combine(this.parallaxScale, hashCode2 * 31, 31) + n2) * 31 + hashCode3) * 31 + n3) * 31 + hashCode4) * 31 + hashCode5) * 31 + layerOrder) * 31 + n4) * 31 + inheritLayerIndexCutoutOffset) * 31 + n5) * 31 + hashCode6) * 31 + hashCode7) * 31 + hashCode8) * 31 + hashCode9;
    }

    @Override
    public String toString() {
        // Builds text of the form WallpaperImageLayerEntity(image=..., parallaxScale=..., ...,
        // modifierFlatColored=...), where null fields appear as the word null.
        final StringBuilder builder = StringBuilders.create("WallpaperImageLayerEntity(image=");
        builder.append(this.image);
        builder.append(", parallaxScale=");
        // The float is printed by StringBuilder.append(float), for instance 1.5 or NaN.
        builder.append(this.parallaxScale);
        builder.append(", parallaxOnlyOnTilt=");
        builder.append(this.parallaxOnlyOnTilt);
        builder.append(", layoutParams=");
        builder.append(this.layoutParams);
        builder.append(", useImageSubset=");
        builder.append(this.useImageSubset);
        builder.append(", wallpaperRemixId=");
        builder.append(this.wallpaperRemixId);
        builder.append(", bounceAnimation=");
        builder.append(this.bounceAnimation);
        builder.append(", layerOrder=");
        builder.append(this.layerOrder);
        builder.append(", centerInCutout=");
        builder.append(this.centerInCutout);
        builder.append(", inheritLayerIndexCutoutOffset=");
        builder.append(this.inheritLayerIndexCutoutOffset);
        builder.append(", allowZoomScale=");
        builder.append(this.allowZoomScale);
        builder.append(", wallpaperLayerMedia=");
        builder.append(this.wallpaperLayerMedia);
        builder.append(", modifierTintColor=");
        builder.append(this.modifierTintColor);
        builder.append(", modifierBlendMode=");
        builder.append(this.modifierBlendMode);
        builder.append(", modifierFlatColored=");
        builder.append(this.modifierFlatColored);
        builder.append(")");
        return builder.toString();
    }
}
