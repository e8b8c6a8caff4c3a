package app.taldarex;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.y_2;

/**
 * This holds one store per tier and has no data source of its own. Every store is constructed with
 * null.
 */
public final class TaldaRexState implements TaldaRexSource {
    public final y_2<TaldaRexInfo> baseTierState = new y_2<>(null);
    public final y_2<TaldaRexInfo> bronzeTierState = new y_2<>(null);
    public final y_2<TaldaRexInfo> silverTierState = new y_2<>(null);
    public final y_2<TaldaRexInfo> goldTierState = new y_2<>(null);
    public final y_2<TaldaRexInfo> diamondTierState = new y_2<>(null);

    @Override
    public LiveData goldTier() {
        return goldTierState;
    }

    @Override
    public LiveData baseTier() {
        return baseTierState;
    }

    @Override
    public LiveData silverTier() {
        return silverTierState;
    }

    @Override
    public LiveData bronzeTier() {
        return bronzeTierState;
    }

    @Override
    public LiveData diamondTier() {
        return diamondTierState;
    }
}
