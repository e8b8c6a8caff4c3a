/*
 * Immutable pairing of a WallpaperTier with the minimum meter level at which it applies, compared
 * by value.
 */
package solmenix;

import telmeto.feature.WallpaperTier;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureInfo {
    public final WallpaperTier feature;
    public final double minimumLevel;

    public FeatureInfo(WallpaperTier wallpaperTier, double d) {
        this.feature = wallpaperTier;
        this.minimumLevel = d;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FeatureInfo) {
            FeatureInfo featureInfo = (FeatureInfo) obj;
            // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, unlike ==. hashCode
            // uses doubleToLongBits, so it agrees with this equality.
            return Intrinsics.areEqual(this.feature, featureInfo.feature) && Double.compare(this.minimumLevel, featureInfo.minimumLevel) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        WallpaperTier wallpaperTier = this.feature;
        // A null tier hashes as 0, so a null tier at level 0.0 gives a hash of 0.
        int hashCode = (wallpaperTier != null ? wallpaperTier.hashCode() : 0) * 31;
        long doubleToLongBits = Double.doubleToLongBits(this.minimumLevel);
        return hashCode + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
    }

    @Override
    public String toString() {
        return "FeatureInfo(feature=" + this.feature + ", minimumLevel=" + this.minimumLevel + ")";
    }
}
