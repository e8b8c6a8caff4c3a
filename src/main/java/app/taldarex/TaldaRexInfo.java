/*
 * Pairs a tier with an item count as an immutable value; equality and hashing cover both fields.
 */
package app.taldarex;

import app.factory.StringBuilders;

import text.StringBuilderEnd;

public  final class TaldaRexInfo {
    public final TaldaRex tier;
    public final int itemCount;

    public TaldaRexInfo(TaldaRex tier, int itemCount) {
        this.tier = tier;
        this.itemCount = itemCount;
    }

    @Override
    public boolean equals( Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TaldaRexInfo) {
            TaldaRexInfo other=(TaldaRexInfo)obj;
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.tier, other.tier) && this.itemCount == other.itemCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        TaldaRex taldaRex = this.tier;
        // The hash is tierHash * 31 + itemCount, with a null tier counting as 0; for example, a
        // null tier with a count of 5 gives 5.
        return ((taldaRex != null ? taldaRex.hashCode() : 0) * 31) + this.itemCount;
    }

    @Override
    public  String toString() {
        StringBuilder append=StringBuilders.create("TaldaRexInfo(taldaRex=");
        append.append(this.tier);
        append.append(", itemCount=");

        return StringBuilderEnd.appendIntAndBuild(append, this.itemCount, ")");
    }

}
