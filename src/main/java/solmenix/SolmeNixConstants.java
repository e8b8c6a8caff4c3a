package solmenix;

import telmeto.feature.WallpaperTier;
import androidx.lifecycle.LiveData;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.Iterator;
import java.util.List;

/**
 * Tier configuration for the meter. Subclasses must supply tiers and amber mode; the other getters
 * default to 0, null, 1.0 or -1.0.
 */
public abstract class SolmeNixConstants {
    // Level of the last tier in the list
    public final Lazy lastLevelLazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            // Evaluated once, on first read; later changes to getTiers() are not seen. Null when
            // the list is null or empty. Follows list order, so it is the highest level only if
            // tiers are sorted ascending.
            List<FeatureInfo> tiers = getTiers();
            if (tiers != null) {
                FeatureInfo last = CollectionsKt.lastOrNull(tiers);
                if (last != null) {
                    return last.minimumLevel;
                }
            }
            return null;
        }
    });
    // Lowest level among all tiers
    public final Lazy minLevelLazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            // Linear scan that keeps the earliest tier among equal minimums. Double.compare ranks
            // NaN above every number, so NaN wins only if all levels are NaN.
            Iterable<FeatureInfo> tiers = getTiers();
            Double minimum = null;
            if (tiers != null) {
                Iterator<FeatureInfo> iterator = tiers.iterator();
                FeatureInfo lowest;
                if (!iterator.hasNext()) {
                    lowest = null;
                } else {
                    lowest = iterator.next();
                    if (iterator.hasNext()) {
                        double lowestLevel = lowest.minimumLevel;
                        do {
                            FeatureInfo next = iterator.next();
                            double level = next.minimumLevel;
                            if (Double.compare(lowestLevel, level) > 0) {
                                lowest = next;
                                lowestLevel = level;
                            }
                        } while (iterator.hasNext());
                    }
                }
                if (lowest != null) {
                    minimum = lowest.minimumLevel;
                }
            }
            return minimum;
        }
    });


    public abstract List<FeatureInfo> getTiers();

    public abstract LiveData<Boolean> isInAmberMode();


    public double getWindowHours() {
        return 0.0;
    }

    public double getDecayRate() {
        return 0.0;
    }

    public Double getLastLevel() {
        return (Double) lastLevelLazy.getValue();
    }

    public Double getFallback() {
        return null;
    }

    public Double getMinLevel() {
        return (Double) minLevelLazy.getValue();
    }

    public double getScale() {
        return 1.0;
    }

    /**
     * Both rates stay -1.0 until overridden; getRate chooses between them.
     */
    public double getInactiveRate() {
        return -1.0;
    }

    public double getActiveRate() {
        return -1.0;
    }

    public final double getRate(boolean activePeriod) {
        return activePeriod ? getActiveRate() : getInactiveRate();
    }

    /**
     * Returns the first tier whose feature matches by identity. Null when there is no match or no
     * tier list.
     */
    public final FeatureInfo findTierFor(WallpaperTier feature) {
        Iterable<FeatureInfo> tiers = getTiers();
        if (tiers != null) {
            for (FeatureInfo tier : tiers) {
                if (tier.feature == feature) {
                    return tier;
                }
            }
            return null;
        }
        return null;
    }


    // The names the meter screens and labels read these values under.

    /** The level of the last tier: the top of the meter; above it is surplus. */
    public Double getMaximumLevel() {
        return getLastLevel();
    }

    public Double getMaxFeatureLevel() {
        return getLastLevel();
    }

    public Double getMinimumLevel() {
        return getMinLevel();
    }

    public List<FeatureInfo> getFeatures() {
        return getTiers();
    }

    /** The level one reward ad adds: the active rate in surplus, the inactive rate below it. */
    public double getRewardAdLevelIncrease(boolean inSurplus) {
        return getRate(inSurplus);
    }

    public double getUpperAdLevelIncrease() {
        return getRate(true);
    }

    public double getLowerAdLevelIncrease() {
        return getRate(false);
    }

    /** Whether the level is above the last tier (strictly), so it fills the surplus meter. */
    public boolean isInSurplus(Double level) {
        Double last = getLastLevel();
        return level != null && last != null && level > last;
    }

    // The names the root feed reads these values under.

    /** The tier of this feature, or null (same as findTierFor). */
    public FeatureInfo infoFor(WallpaperTier feature) {
        return findTierFor(feature);
    }

    /** The level of the last tier, or null when there are no tiers (same as getLastLevel). */
    public Double maxLevel() {
        return getLastLevel();
    }

    /** The tiers, in order (same as getTiers). */
    public List<FeatureInfo> features() {
        return getTiers();
    }

    /** The factor between a stored level and the level shown (same as getScale). */
    public double scale() {
        return getScale();
    }

    /** A stored level as the meter shows it: scaled by {@link #getScale}. */
    public double displayValue(double level) {
        return level * getScale();
    }
}
