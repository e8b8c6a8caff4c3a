/*
 * Holds five per-tier wall counts as longs in one immutable value, with equality, hashing and
 * toString over all five in tier order.
 */
package app.taldarex;

import app.factory.StringBuilders;

public  final class TaldaRexStats {
    public final long baseWallsCount;
    public final long bronzeWallsCount;
    public final long silverWallsCount;
    public final long goldWallsCount;
    public final long diamondWallsCount;

    public TaldaRexStats(long baseWallsCount, long bronzeWallsCount, long silverWallsCount, long goldWallsCount, long diamondWallsCount) {
        this.baseWallsCount = baseWallsCount;
        this.bronzeWallsCount = bronzeWallsCount;
        this.silverWallsCount = silverWallsCount;
        this.goldWallsCount = goldWallsCount;
        this.diamondWallsCount = diamondWallsCount;
    }

    @Override
    public boolean equals( Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TaldaRexStats) {
            TaldaRexStats other=(TaldaRexStats) obj;
            // All five counts must match exactly; the fields are primitives, so there is no null
            // case.
            if (this.baseWallsCount == other.baseWallsCount && this.bronzeWallsCount == other.bronzeWallsCount && this.silverWallsCount == other.silverWallsCount && this.goldWallsCount == other.goldWallsCount && this.diamondWallsCount == other.diamondWallsCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        long base = this.baseWallsCount;
        long bronze = this.bronzeWallsCount;
        long silver = this.silverWallsCount;
        long gold = this.goldWallsCount;
        long diamond = this.diamondWallsCount;
        // Each long is folded to an int as (int)(v ^ (v >>> 32)), the same as Long.hashCode, and
        // the folds are combined as ((h1 * 31 + h2) * 31 + ...). For example, counts 1, 0, 0, 0, 0
        // give 31^4 = 923521, and a count of 4294967296 folds to 1, so it hashes like a count of
        // 1.
        return (((((((((((int) (base ^ (base >>> 32))) * 31) + ((int) (bronze ^ (bronze >>> 32)))) * 31) + ((int) (silver ^ (silver >>> 32)))) * 31) + ((int) (gold ^ (gold >>> 32)))) * 31) + ((int) (diamond ^ (diamond >>> 32)))));
    }

    @Override
    public  String toString() {
        // Counts print in the same order as the constructor parameters.
        StringBuilder append =StringBuilders.create("TaldaRexStats(baseWallsCount=");
        append.append(this.baseWallsCount);
        append.append(", bronzeWallsCount=");
        append.append(this.bronzeWallsCount);
        append.append(", silverWallsCount=");
        append.append(this.silverWallsCount);
        append.append(", goldWallsCount=");
        append.append(this.goldWallsCount);
        append.append(", diamondWallsCount=");
        append.append(this.diamondWallsCount);
        append.append(")");

        return append.toString();
    }

}
