/*
 * A SolmeNixManager that never limits anything. Amounts report their largest values and remaining
 * time reports 0. Every feature may be consumed, and additions and refreshes are ignored.
 */
package solmenix;

import telmeto.feature.WallpaperTier;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class NoOpSolmeNix extends SolmeNixManager {
    public final long limit;
    public final LiveData<Double> maxLevel;
    public final LiveData<Long> duration;

    public NoOpSolmeNix() {
        // getAmount returns this value, while getAmountLiveData publishes Double.MAX_VALUE from
        // the field named maxLevel.
        limit = Long.MAX_VALUE;
        maxLevel = new MutableLiveData<>(Double.valueOf(Double.MAX_VALUE));
        duration = new MutableLiveData<>(Long.valueOf(0L));
    }

    @Override
    public void addAmount(double d, boolean z) {
        // Do nothing in no-op mode
    }

    @Override
    public LiveData<Double> getAmountLiveData() {
        return maxLevel;
    }

    @Override
    public long getAmount() {
        return limit;
    }

    @Override
    public LiveData<Long> getRemainingLiveData() {
        return duration;
    }

    @Override
    public boolean consumeFeature(WallpaperTier wallpaperTier) {
        // A null tier is still rejected with an exception before the feature is granted.
        Intrinsics.checkNotNullParameter(wallpaperTier, "feature");
        return true;
    }

    @Override
    public boolean canUseFeatures() {
        return true;
    }

    @Override
    public void refresh() {
        // Do nothing
    }
}
