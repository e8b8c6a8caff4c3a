package app.wallpaper.layer;

import app.factory.StringBuilderUtils;
import app.factory.StringBuilders;
import hashing.FloatHashCombiner;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperAudioLayerEntity
{
    public final String audioUrl;
    public final float parallaxScale;
    public final String wallpaperRemixId;
    public final int layerOrder;
    public final String wallpaperLayerMedia;
    
    public WallpaperAudioLayerEntity(final String audioUrl, final float parallaxScale, final String wallpaperRemixId, final int layerOrder, final String wallpaperLayerMedia) {
        super();
        // Only audioUrl and wallpaperRemixId go through Intrinsics.checkNotNullParameter; the other arguments are stored
        // unchanged.
        Intrinsics.checkNotNullParameter(audioUrl, "audioUrl");
        Intrinsics.checkNotNullParameter(wallpaperRemixId, "wallpaperRemixId");
        this.audioUrl = audioUrl;
        this.parallaxScale = parallaxScale;
        this.wallpaperRemixId = wallpaperRemixId;
        this.layerOrder = layerOrder;
        this.wallpaperLayerMedia = wallpaperLayerMedia;
    }
    
    @Override
    public boolean equals(final Object o) {
        // Identity gives true at once; anything that is not a WallpaperAudioLayerEntity, null
        // included, gives false.
        if (this != o) {
            if (o instanceof WallpaperAudioLayerEntity) {
                final WallpaperAudioLayerEntity wallpaperAudioLayerEntity = (WallpaperAudioLayerEntity)o;
                // parallaxScale uses Float.compare, so NaN matches NaN and 0.0f does not match
                // -0.0f; the other fields are compared with == or null-safely with
                // Intrinsics.areEqual.
                if (Intrinsics.areEqual(this.audioUrl, wallpaperAudioLayerEntity.audioUrl) && Float.compare(this.parallaxScale, wallpaperAudioLayerEntity.parallaxScale) == 0 && Intrinsics.areEqual(this.wallpaperRemixId, wallpaperAudioLayerEntity.wallpaperRemixId) && this.layerOrder == wallpaperAudioLayerEntity.layerOrder && Intrinsics.areEqual(this.wallpaperLayerMedia, wallpaperAudioLayerEntity.wallpaperLayerMedia)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        final String audioUrl = this.audioUrl;
        // Remains 0 when wallpaperLayerMedia is null, which is then that field's contribution to
        // the last term.
        int hashCode = 0;
        int hashCode2;
        if (audioUrl != null) {
            hashCode2 = audioUrl.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final String wallpaperRemixId = this.wallpaperRemixId;
        int hashCode3;
        if (wallpaperRemixId != null) {
            hashCode3 = wallpaperRemixId.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final String wallpaperLayerMedia = this.wallpaperLayerMedia;
        if (wallpaperLayerMedia != null) {
            hashCode = wallpaperLayerMedia.hashCode();
        }
        // The audio URL hash times 31 goes with parallaxScale and 31 into
        // FloatHashCombiner.combine, and then the remix id, layer order and media hashes follow in
        // a multiply-by-31 chain. Since one multiplication follows layerOrder, layer orders 2 and
        // 3 with everything else equal give hashes exactly 31 apart.
        return ((FloatHashCombiner.combine(this.parallaxScale, hashCode2 * 31, 31) + hashCode3) * 31 + this.layerOrder) * 31 + hashCode;
    }
    
    @Override
    public String toString() {
        final StringBuilder builder = StringBuilders.create("WallpaperAudioLayerEntity(audioUrl=");
        builder.append(this.audioUrl);
        builder.append(", parallaxScale=");
        builder.append(this.parallaxScale);
        builder.append(", wallpaperRemixId=");
        builder.append(this.wallpaperRemixId);
        builder.append(", layerOrder=");
        builder.append(this.layerOrder);
        builder.append(", wallpaperLayerMedia=");
        // The media value and the closing parenthesis are handed to
        // StringBuilderUtils.appendAndBuild, whose string is returned.
        return StringBuilderUtils.appendAndBuild(builder, this.wallpaperLayerMedia, ")");
    }
}
