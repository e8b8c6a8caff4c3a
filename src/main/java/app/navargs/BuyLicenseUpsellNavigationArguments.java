/*
 * Carries the six arguments for the buy-license upsell screen as final public fields. The two
 * shorter constructors chain into the full one and leave feature and solmeNixAction null.
 * Equality, hashing and toString each cover every field, so two argument sets with matching values
 * stand in for each other in comparisons and as map keys.
 */
package app.navargs;

import telmeto.feature.FeatureAction;

import telmeto.feature.WallpaperTier;

import telmeto.navigation.AdPlacement;

import app.factory.StringBuilders;

/**
 * These are the arguments for the buy-license upsell screen. Feature and solmeNixAction are
 * optional extras.
 */
public final class BuyLicenseUpsellNavigationArguments {
    public final boolean addSolmeNixToStack;
    public final AdPlacement referrerRoot;
    public final AdPlacement referrerLeaf;
    public final boolean autoTriggerPurchaseUi;
    public final WallpaperTier feature;
    public final FeatureAction solmeNixAction;

    public BuyLicenseUpsellNavigationArguments(boolean addSolmeNixToStack, AdPlacement referrerRoot, AdPlacement referrerLeaf, boolean autoTriggerPurchaseUi) {
        // This leaves feature and solmeNixAction null.
        this(addSolmeNixToStack, referrerRoot, referrerLeaf, autoTriggerPurchaseUi, null, null);
    }

    // Bit 8 of the mask selects the default for autoTriggerPurchaseUi; the leaf referrer is always left empty.
    public BuyLicenseUpsellNavigationArguments(boolean addSolmeNixToStack, AdPlacement referrerRoot, AdPlacement referrerLeaf, boolean autoTriggerPurchaseUi, int defaultsMask) {
        // For example, a mask of 8 gives true whatever was passed, while a mask of 0 keeps the
        // given autoTriggerPurchaseUi. feature and solmeNixAction end up null.
        this(addSolmeNixToStack, referrerRoot, null, (defaultsMask & 8) != 0 ? true : autoTriggerPurchaseUi);
    }

    /**
     * The full constructor stores each value as given, with no null checks, so any of the four
     * reference fields may be null.
     */
    public BuyLicenseUpsellNavigationArguments(boolean z, AdPlacement adPlacement, AdPlacement adPlacement2, boolean z2, WallpaperTier wallpaperTier, FeatureAction solmeNixAction) {
        this.addSolmeNixToStack = z;
        this.referrerRoot = adPlacement;
        this.referrerLeaf = adPlacement2;
        this.autoTriggerPurchaseUi = z2;
        this.feature = wallpaperTier;
        this.solmeNixAction = solmeNixAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o instanceof BuyLicenseUpsellNavigationArguments) {
                BuyLicenseUpsellNavigationArguments other = (BuyLicenseUpsellNavigationArguments) o;
                // Booleans compare with ==, references with null-safe areEqual, so two null
                // referrers or two null features count as equal.
                if (this.addSolmeNixToStack == other.addSolmeNixToStack && kotlin.jvm.internal.Intrinsics.areEqual(this.referrerRoot, other.referrerRoot) && kotlin.jvm.internal.Intrinsics.areEqual(this.referrerLeaf, other.referrerLeaf) && this.autoTriggerPurchaseUi == other.autoTriggerPurchaseUi && kotlin.jvm.internal.Intrinsics.areEqual(this.feature, other.feature) && kotlin.jvm.internal.Intrinsics.areEqual(this.solmeNixAction, other.solmeNixAction)) {
                    return true;
                }
            }

            // Any other type, and null, is unequal.
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order as result = (result + h) * 31, with booleans
        // as 1 or 0 and null references as 0. For example, with addSolmeNixToStack true and every
        // other field false or null, the steps give 31, 961, 29791, 923521 and 28629151, and the
        // final add of 0 returns 28629151.
        int addToStack = this.addSolmeNixToStack ? 1 : 0;
        int result = addToStack * 31;
        AdPlacement placement = this.referrerRoot;
        result = (result + (placement != null ? placement.hashCode() : 0)) * 31;
        placement = this.referrerLeaf;
        result = (result + (placement != null ? placement.hashCode() : 0)) * 31;
        int autoTrigger = this.autoTriggerPurchaseUi ? 1 : 0;
        result = (result + autoTrigger) * 31;
        WallpaperTier tier = this.feature;
        result = (result + (tier != null ? tier.hashCode() : 0)) * 31;
        FeatureAction action = this.solmeNixAction;
        return result + (action != null ? action.hashCode() : 0);
    }


    @Override
    public String toString() {
        // Fields appear in declaration order; StringBuilder.append prints a null reference as
        // null.
        StringBuilder builder = StringBuilders.create("BuyLicenseUpsellNavigationArguments(addSolmeNixToStack=");
        builder.append(this.addSolmeNixToStack);
        builder.append(", referrerRoot=");
        builder.append(this.referrerRoot);
        builder.append(", referrerLeaf=");
        builder.append(this.referrerLeaf);
        builder.append(", autoTriggerPurchaseUi=");
        builder.append(this.autoTriggerPurchaseUi);
        builder.append(", feature=");
        builder.append(this.feature);
        builder.append(", solmeNixAction=");
        builder.append(this.solmeNixAction);
        builder.append(")");

        return builder.toString();
    }

}
