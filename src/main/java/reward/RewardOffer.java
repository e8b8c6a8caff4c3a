/*
 * Immutable purchase request; its equality compares the product kind and the sku, with a matching
 * hash and a readable text form.
 */
package reward;

import kotlin.jvm.internal.Intrinsics;

/** A purchase request: the kind of store product and its sku. */
public final class RewardOffer {

    public final SkuType type;

    public final String sku;

    public RewardOffer(SkuType type, String sku) {
        // Both fields are checked for null here, which lets hashCode call them without null
        // guards.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(sku, "sku");
        this.type = type;
        this.sku = sku;
    }

    public SkuType getType() {
        return type;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RewardOffer)) {
            return false;
        }
        RewardOffer that = (RewardOffer) other;
        return type == that.type && Intrinsics.areEqual(sku, that.sku);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as the type's hash times 31 plus the sku's hash; equal offers
        // share the same type constant and sku text, so they hash alike.
        return type.hashCode() * 31 + sku.hashCode();
    }

    @Override
    public String toString() {
        return "RewardOffer(type=" + type + ", sku=" + sku + ")";
    }
}
