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
}
