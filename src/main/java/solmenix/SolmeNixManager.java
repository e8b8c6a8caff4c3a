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
}
