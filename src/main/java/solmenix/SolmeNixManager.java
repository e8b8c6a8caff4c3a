package solmenix;

import telmeto.feature.WallpaperTier;

import androidx.lifecycle.LiveData;

/**
 * getAmount is a long snapshot, while getAmountLiveData emits doubles. The two are separate
 * readings, not one value in two forms.
 */
public abstract class SolmeNixManager {
    public abstract boolean canUseFeatures();

    public abstract boolean consumeFeature(WallpaperTier wallpaperTier);

    public abstract long getAmount();

    public abstract LiveData<Double> getAmountLiveData();

    public abstract LiveData<Long> getRemainingLiveData();

    public abstract void addAmount(double amount, boolean amber);

    public abstract void refresh();

    // The names other parts of the app read the meter under.

    /** The current level, in days; the same stream as getAmountLiveData. */
    public LiveData<Double> getLevel() {
        return getAmountLiveData();
    }

    /** The meter level the settings screen shows (same stream as getAmountLiveData). */
    public LiveData<Double> getBatteryLevel() {
        return getAmountLiveData();
    }

    /** Whether the meter currently unlocks the feature; consumeFeature only checks, it takes nothing. */
    public boolean isFeatureActive(WallpaperTier feature) {
        return consumeFeature(feature);
    }

    /**
     * When the meter last changed through an added amount: the same stream as
     * getRemainingLiveData, which carries the last amount-added time.
     */
    public LiveData<Long> getLastChangeTime() {
        return getRemainingLiveData();
    }

    /**
     * Whether a reward ad adds the upper (surplus) increase: true while the level is above the
     * last tier, which is what canUseFeatures reports (always true with a licence).
     */
    public boolean useUpperBound() {
        return canUseFeatures();
    }

    /** Whether added time now goes to the surplus meter (the level is above the last tier). */
    /** Whether the upper ad level increase applies (read as the surplus bound of the meter). */
    public boolean getSurplusLevel() {
        return useUpperBound();
    }

    public boolean isSurplusEnabled() {
        return canUseFeatures();
    }

    /** The current level (same as getLevel). */
    public LiveData<Double> level() {
        return getLevel();
    }
}
