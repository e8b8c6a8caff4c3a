package solmenix;

import telmeto.feature.WallpaperTier;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Read side of a meter for the UI. Level, limit and enabled state arrive as LiveData.
 * currentLevel, getDuration and getMinLevel return snapshots. featureLevel is boxed, so it can be
 * null.
 */
public interface SolmeNixSource {
    WallpaperTier getActiveFeature();

    LiveData<Double> getLevel();

    LiveData<Boolean> getOverLimit();

    double currentLevel();

    LiveData<Boolean> getEnabledState();

    Double featureLevel(WallpaperTier tier);

    String featureName(WallpaperTier tier);

    double getDuration();

    double getMinLevel();

    List<FeatureInfo> getMilestones();

    boolean isSourceReady();

    float levelToPosition(double level, double maxLevel);

    kotlin.Pair<Double, Integer> predictLevel(double amount);

    void onFeatureSelected(WallpaperTier tier);

    LiveData<String> getSurplusLabel();

    LiveData<Double> getSurplusLevel();

    /** Stops following the meter value this source was bound to; nothing to do by default. */
    default void unbindSource() {
    }

    // The names SolmeNixView reads the meter by.

    /** The level of the top tier, the top of the meter (same as getMinLevel()). */
    default double getMaxLevel() {
        return getMinLevel();
    }

    /** The tiers, in order (same as getMilestones()). */
    default List<FeatureInfo> getFeatures() {
        return getMilestones();
    }

    /** The feature the meter was opened for, or null (same as getActiveFeature()). */
    default WallpaperTier getReferrerFeature() {
        return getActiveFeature();
    }

    /** The level that unlocks this tier, or null (same as featureLevel()). */
    default Double levelFor(WallpaperTier tier) {
        return featureLevel(tier);
    }

    /** The level shown (same as getLevel()). */
    default LiveData<Double> getLevelLiveData() {
        return getLevel();
    }

    /** Whether the surplus meter shows (same as getOverLimit()). */
    default LiveData<Boolean> getSurplusShownLiveData() {
        return getOverLimit();
    }

    /** What one reward ad adds to the level (same as currentLevel()). */
    default double getLevelPerAd() {
        return currentLevel();
    }

    /** The level lost per day (same as getDuration()). */
    default double getLevelDecayRate() {
        return getDuration();
    }

    /** The level one more step reaches from this one, with the number of ads it takes (same as predictLevel()). */
    default kotlin.Pair<Double, Integer> stepFor(double level) {
        return predictLevel(level);
    }

    /** Where a level stands on the surplus meter (same as levelToPosition()). */
    default float surplusRatio(double surplusLevel, double level) {
        return levelToPosition(surplusLevel, level);
    }

    /** The level above the top tier (same as getSurplusLevel()). */
    default LiveData<Double> surplusLevel() {
        return getSurplusLevel();
    }

    /** The level shown, as the settings meter row reads it (same as getLevel()). */
    default LiveData<Double> level() {
        return getLevel();
    }

    /** Whether the meter row highlights its watch-ad button (same as getEnabledState()). */
    default LiveData<Boolean> highlight() {
        return getEnabledState();
    }

    /** True when the tier meter is not needed: the source is licensed, so every tier is open. */
    default boolean isHidden() {
        return isSourceReady();
    }
}
