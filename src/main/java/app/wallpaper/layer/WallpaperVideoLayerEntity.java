package app.wallpaper.layer;

import telmeto.wallpapers.model.WallpaperLayerLayoutParams;

import scene.RotationInfo;
import scene.TranslationInfo;
import hashing.FloatHashCombiner;
import kotlin.jvm.internal.Intrinsics;
import app.factory.StringBuilders;

/**
 * There are no setters, so changing a setting means building a new instance with all fifteen
 * constructor arguments.
 */
public final class WallpaperVideoLayerEntity
{
    public final String videoUrl;
    /**
     * rotationInfo and translationInfo may be null; such a value hashes to 0 and equals only
     * another null.
     */
    public final RotationInfo rotationInfo;
    public final TranslationInfo translationInfo;
    /**
     * Compared through Float.compare in equals, so NaN equals NaN and 0.0f differs from -0.0f.
     */
    public final float parallaxScale;
    public final boolean parallaxOnlyOnTilt;
    public final WallpaperLayerLayoutParams layoutParams;
    public final String wallpaperRemixId;
    public final int layerOrder;
    public final boolean centerInCutout;
    public final int inheritLayerIndexCutoutOffset;
    public final boolean allowZoomScale;
    public final String wallpaperLayerMedia;
    /**
     * The modifier fields are wrapper types, so null is a distinct state that hashes to 0.
     */
    public final Integer modifierTintColor;
    public final String modifierBlendMode;
    public final Boolean modifierFlatColored;
    
    public WallpaperVideoLayerEntity(final String videoUrl, final RotationInfo rotationInfo, final TranslationInfo translationInfo, final float parallaxScale, final boolean parallaxOnlyOnTilt, final WallpaperLayerLayoutParams layoutParams, final String wallpaperRemixId, final int layerOrder, final boolean centerInCutout, final int inheritLayerIndexCutoutOffset, final boolean allowZoomScale, final String wallpaperLayerMedia, final Integer modifierTintColor, final String modifierBlendMode, final Boolean modifierFlatColored) {
        super();
        // Only videoUrl and wallpaperRemixId go through Intrinsics.checkNotNullParameter; the remaining arguments are stored
        // exactly as passed.
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(wallpaperRemixId, "wallpaperRemixId");
        this.videoUrl = videoUrl;
        this.rotationInfo = rotationInfo;
        this.translationInfo = translationInfo;
        this.parallaxScale = parallaxScale;
        this.parallaxOnlyOnTilt = parallaxOnlyOnTilt;
        this.layoutParams = layoutParams;
        this.wallpaperRemixId = wallpaperRemixId;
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
        // The same instance gives true; null or any other class gives false.
        if (this != o) {
            if (o instanceof WallpaperVideoLayerEntity) {
                final WallpaperVideoLayerEntity wallpaperVideoLayerEntity = (WallpaperVideoLayerEntity)o;
                // The chain checks fields in declaration order and stops at the first mismatch;
                // Intrinsics.areEqual makes two nulls equal and otherwise defers to equals of the
                // first value. Any field added later needs a matching entry here, in hashCode and
                // in toString.
                if (Intrinsics.areEqual(this.videoUrl, wallpaperVideoLayerEntity.videoUrl) && Intrinsics.areEqual(this.rotationInfo, wallpaperVideoLayerEntity.rotationInfo) && Intrinsics.areEqual(this.translationInfo, wallpaperVideoLayerEntity.translationInfo) && Float.compare(this.parallaxScale, wallpaperVideoLayerEntity.parallaxScale) == 0 && this.parallaxOnlyOnTilt == wallpaperVideoLayerEntity.parallaxOnlyOnTilt && Intrinsics.areEqual(this.layoutParams, wallpaperVideoLayerEntity.layoutParams) && Intrinsics.areEqual(this.wallpaperRemixId, wallpaperVideoLayerEntity.wallpaperRemixId) && this.layerOrder == wallpaperVideoLayerEntity.layerOrder && this.centerInCutout == wallpaperVideoLayerEntity.centerInCutout && this.inheritLayerIndexCutoutOffset == wallpaperVideoLayerEntity.inheritLayerIndexCutoutOffset && this.allowZoomScale == wallpaperVideoLayerEntity.allowZoomScale && Intrinsics.areEqual(this.wallpaperLayerMedia, wallpaperVideoLayerEntity.wallpaperLayerMedia) && Intrinsics.areEqual(this.modifierTintColor, wallpaperVideoLayerEntity.modifierTintColor) && Intrinsics.areEqual(this.modifierBlendMode, wallpaperVideoLayerEntity.modifierBlendMode) && Intrinsics.areEqual(this.modifierFlatColored, wallpaperVideoLayerEntity.modifierFlatColored)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        final String videoUrl = this.videoUrl;
        // Left at 0 when modifierFlatColored is null, and that becomes the final term.
        int hashCode = 0;
        int hashCode2;
        // Each nullable reference yields 0 for null, a pattern the later blocks repeat.
        if (videoUrl != null) {
            hashCode2 = videoUrl.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final RotationInfo rotationInfo = this.rotationInfo;
        int hashCode3;
        if (rotationInfo != null) {
            hashCode3 = rotationInfo.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final TranslationInfo translationInfo = this.translationInfo;
        int hashCode4;
        if (translationInfo != null) {
            hashCode4 = translationInfo.hashCode();
        }
        else {
            hashCode4 = 0;
        }
        final boolean parallaxOnlyOnTilt = this.parallaxOnlyOnTilt;
        int n;
        // Booleans contribute 1 for true and 0 for false; a true parallaxOnlyOnTilt adds 1 right
        // after the combine step.
        if ((n = (parallaxOnlyOnTilt ? 1 : 0)) != 0) {
            n = 1;
        }
        final WallpaperLayerLayoutParams layoutParams = this.layoutParams;
        int hashCode5;
        if (layoutParams != null) {
            hashCode5 = layoutParams.hashCode();
        }
        else {
            hashCode5 = 0;
        }
        final String wallpaperRemixId = this.wallpaperRemixId;
        int hashCode6;
        if (wallpaperRemixId != null) {
            hashCode6 = wallpaperRemixId.hashCode();
        }
        else {
            hashCode6 = 0;
        }
        // layerOrder and inheritLayerIndexCutoutOffset enter the chain unchanged.
        final int layerOrder = this.layerOrder;
        final boolean centerInCutout = this.centerInCutout;
        int n2;
        if ((n2 = (centerInCutout ? 1 : 0)) != 0) {
            n2 = 1;
        }
        final int inheritLayerIndexCutoutOffset = this.inheritLayerIndexCutoutOffset;
        final boolean allowZoomScale = this.allowZoomScale;
        int n3;
        if ((n3 = (allowZoomScale ? 1 : 0)) != 0) {
            n3 = 1;
        }
        final String wallpaperLayerMedia = this.wallpaperLayerMedia;
        int hashCode7;
        if (wallpaperLayerMedia != null) {
            hashCode7 = wallpaperLayerMedia.hashCode();
        }
        else {
            hashCode7 = 0;
        }
        final Integer modifierTintColor = this.modifierTintColor;
        int hashCode8;
        if (modifierTintColor != null) {
            hashCode8 = modifierTintColor.hashCode();
        }
        else {
            hashCode8 = 0;
        }
        final String modifierBlendMode = this.modifierBlendMode;
        int hashCode9;
        if (modifierBlendMode != null) {
            hashCode9 = modifierBlendMode.hashCode();
        }
        else {
            hashCode9 = 0;
        }
        final Boolean modifierFlatColored = this.modifierFlatColored;
        if (modifierFlatColored != null) {
            hashCode = modifierFlatColored.hashCode();
        }
        // The running hash of videoUrl, rotationInfo and translationInfo, times 31, goes with
        // parallaxScale and 31 into FloatHashCombiner.combine, and the remaining fields then
        // follow in a multiply-by-31 chain that wraps on int overflow. Integer.hashCode is the
        // value itself, and two multiplications follow modifierTintColor, so with everything else
        // equal a tint of 5 instead of null adds 5 times 961, or 4805, to the result.
        return ((((((((((FloatHashCombiner.combine(this.parallaxScale, ((hashCode2 * 31 + hashCode3) * 31 + hashCode4) * 31, 31) + n) * 31 + hashCode5) * 31 + hashCode6) * 31 + layerOrder) * 31 + n2) * 31 + inheritLayerIndexCutoutOffset) * 31 + n3) * 31 + hashCode7) * 31 + hashCode8) * 31 + hashCode9) * 31 + hashCode;
    }
    
    @Override
    public String toString() {
        // Builds text of the form WallpaperVideoLayerEntity(videoUrl=..., rotationInfo=..., ...,
        // modifierFlatColored=...), printing null fields as the word null.
        final StringBuilder builder = StringBuilders.create("WallpaperVideoLayerEntity(videoUrl=");
        builder.append(this.videoUrl);
        builder.append(", rotationInfo=");
        builder.append(this.rotationInfo);
        builder.append(", translationInfo=");
        builder.append(this.translationInfo);
        builder.append(", parallaxScale=");
        // Printed by StringBuilder.append(float), for instance 2.0 or NaN.
        builder.append(this.parallaxScale);
        builder.append(", parallaxOnlyOnTilt=");
        builder.append(this.parallaxOnlyOnTilt);
        builder.append(", layoutParams=");
        builder.append(this.layoutParams);
        builder.append(", wallpaperRemixId=");
        builder.append(this.wallpaperRemixId);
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
