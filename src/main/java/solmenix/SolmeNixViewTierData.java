/*
 * A value holder pairing a wallpaper tier with its label and optional icon resource. Equality and
 * hashing compare all three fields with null-safe checks, so instances built separately from the
 * same values are interchangeable as map keys or set members.
 */
package solmenix;

import telmeto.feature.WallpaperTier;
import kotlin.jvm.internal.Intrinsics;

public final class SolmeNixViewTierData {
    public final WallpaperTier feature;
    public final String tierLabel;
    public final Integer tierIcon;

    public SolmeNixViewTierData(WallpaperTier feature, String tierLabel, Integer tierIcon) {
        this.feature = feature;
        this.tierLabel = tierLabel;
        this.tierIcon = tierIcon;
    }

    public String toString() {
        return "SolmeNixViewTierData(feature=" + this.feature + ", tierLabel=" + this.tierLabel + ", tierIcon=" + this.tierIcon + ")";
    }

    public int hashCode() {
        int result = this.feature != null ? this.feature.hashCode() : 0;
        result = result * 31 + (this.tierLabel != null ? this.tierLabel.hashCode() : 0);
        // Example: a null feature and null label with icon 5 give (0 * 31 + 0) * 31 + 5 = 5.
        return result * 31 + (this.tierIcon != null ? this.tierIcon.hashCode() : 0);
    }

    public boolean equals(Object object) {
        // Identity returns true at once; otherwise the object must be the same type with all three
        // fields equal, where nulls match only nulls.
        if (this != object) {
            if (object instanceof SolmeNixViewTierData) {
                SolmeNixViewTierData solmeNixViewTierData = (SolmeNixViewTierData) object;
                if (Intrinsics.areEqual(this.feature, solmeNixViewTierData.feature) && Intrinsics.areEqual(this.tierLabel, solmeNixViewTierData.tierLabel) && Intrinsics.areEqual(this.tierIcon, solmeNixViewTierData.tierIcon)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
