/*
 * Immutable value that describes a promo slot: the promo item to show, its placement and a boolean
 * flag. Through NavigationHost it exposes the placement as the navigation and the flag as the
 * ad-enabled state. Equality, hash and text form cover all three fields.
 */
package ads.promo;

import telmeto.navigation.AdPlacement;

import ad.NavigationHost;

import app.factory.StringBuilders;
import text.BooleanConcat;

public final class InlineAdDescriptorPromo implements NavigationHost {
    public final AdPlacement appUiLocation;
    public final boolean reuseAdHandle;

    public final PromoItem promoItem;

    /**
     * $i is a mask of defaulted arguments, and bit 4 forces reuseAdHandle to true whatever was
     * passed. For example, $i = 4 with false still stores true, while $i = 0 keeps the argument.
     */
    public InlineAdDescriptorPromo(PromoItem promoItem, AdPlacement appUiLocation, boolean reuseAdHandle, int $i) {
        if (($i & 4) != 0) reuseAdHandle = true;
        this.promoItem = promoItem;
        this.appUiLocation = appUiLocation;
        this.reuseAdHandle = reuseAdHandle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Fields are read only after the instanceof check, so a null or a different type returns
        // false.
        if (!(other instanceof InlineAdDescriptorPromo) || !kotlin.jvm.internal.Intrinsics.areEqual(promoItem, ((InlineAdDescriptorPromo) other).promoItem) || !kotlin.jvm.internal.Intrinsics.areEqual(appUiLocation, ((InlineAdDescriptorPromo) other).appUiLocation) || reuseAdHandle != ((InlineAdDescriptorPromo) other).reuseAdHandle) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier combine: a null item or placement counts as 0, and the flag adds
        // 1 or 0.
        int result = (promoItem != null ? promoItem.hashCode() : 0) * 31;
        result = (result + (appUiLocation != null ? appUiLocation.hashCode() : 0)) * 31;
        result = result + (reuseAdHandle ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return BooleanConcat.concat(StringBuilders.create("InlineAdDescriptorPromo(promoItem=").append(promoItem).append(", appUiLocation=").append(appUiLocation).append(", reuseAdHandle="), reuseAdHandle, ")");
    }

    @Override
    public AdPlacement getNavigation() {
        return appUiLocation;
    }

    @Override
    public boolean isAdEnabled() {
        return reuseAdHandle;
    }
}
