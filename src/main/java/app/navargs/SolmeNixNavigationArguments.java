/*
 * Holds the four arguments for opening the screen named here: a required placement, a flag, and
 * two optional references. Equality and hashing cover all four fields, so equal argument sets are
 * interchangeable.
 */
package app.navargs;

import telmeto.feature.FeatureAction;

import telmeto.feature.WallpaperTier;

import telmeto.navigation.AdPlacement;

import app.factory.StringBuilders;

/**
 * These are the arguments for the feature meter screen. feature and solmeNixAction are
 * optional.
 */
public final class SolmeNixNavigationArguments {
    public final AdPlacement appUiLocation;
    public final boolean autoWatchRewardAd;
    public final WallpaperTier feature;
    public final FeatureAction solmeNixAction;

    public SolmeNixNavigationArguments( AdPlacement appUiLocation, boolean autoWatchRewardAd, WallpaperTier feature, FeatureAction solmeNixAction) {
        // Only appUiLocation is null-checked; a null fails here before any field is set, while
        // feature and solmeNixAction accept null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appUiLocation, "appUiLocation");
        this.appUiLocation = appUiLocation;
        this.autoWatchRewardAd = autoWatchRewardAd;
        this.feature = feature;
        this.solmeNixAction = solmeNixAction;
    }

    public SolmeNixNavigationArguments(AdPlacement appUiLocation, boolean autoWatchRewardAd) {
        // This leaves feature and solmeNixAction null.
        this(appUiLocation, autoWatchRewardAd, null, null);
    }

    @Override
    public boolean equals( Object obj) {
        if (this != obj) {
            if (obj instanceof SolmeNixNavigationArguments) {
                SolmeNixNavigationArguments solmeNixNavigationArguments = (SolmeNixNavigationArguments) obj;
                // All four fields must match: references by null-safe areEqual, the flag by ==.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.appUiLocation, solmeNixNavigationArguments.appUiLocation) && this.autoWatchRewardAd == solmeNixNavigationArguments.autoWatchRewardAd && kotlin.jvm.internal.Intrinsics.areEqual(this.feature, solmeNixNavigationArguments.feature) && kotlin.jvm.internal.Intrinsics.areEqual(this.solmeNixAction, solmeNixNavigationArguments.solmeNixAction)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        AdPlacement adPlacement = this.appUiLocation;
        // The fields are folded in order as (result + h) * 31, starting from the placement's hash
        // times 31. For example, with a placement hashing to 1, autoWatchRewardAd true and both
        // optionals null, the steps give 31, then (31 + 1) * 31 = 992, then (992 + 0) * 31 =
        // 30752, and the last add of 0 returns 30752.
        int result = (adPlacement != null ? adPlacement.hashCode() : 0) * 31;
        int autoWatch = this.autoWatchRewardAd ? 1 : 0;
        result = (result + autoWatch) * 31;
        WallpaperTier wallpaperTier = this.feature;
        result = (result + (wallpaperTier != null ? wallpaperTier.hashCode() : 0)) * 31;
        FeatureAction solmeNixAction = this.solmeNixAction;
        return result + (solmeNixAction != null ? solmeNixAction.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and null optionals print as null.
        StringBuilder append=StringBuilders.create("SolmeNixNavigationArguments(appUiLocation=");
        append.append(this.appUiLocation);
        append.append(", autoWatchRewardAd=");
        append.append(this.autoWatchRewardAd);
        append.append(", feature=");
        append.append(this.feature);
        append.append(", solmeNixAction=");
        append.append(this.solmeNixAction);
        append.append(")");

        return append.toString();
    }
}
