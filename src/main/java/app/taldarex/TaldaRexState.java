/*
 * Implements TaldaRexSource with five stores that start out holding null and have no writer in
 * this class; whoever holds an instance sets values through the public fields. Each getter returns
 * its store as raw LiveData.
 */
package app.taldarex;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class TaldaRexState implements TaldaRexSource {
    /**
     * Passing null to the constructor sets an explicit null value, rather than leaving the value
     * unset as the no-argument constructor does.
     */
    public final MutableLiveData<TaldaRexInfo> baseTierState = new MutableLiveData<>(null);
    public final MutableLiveData<TaldaRexInfo> bronzeTierState = new MutableLiveData<>(null);
    public final MutableLiveData<TaldaRexInfo> silverTierState = new MutableLiveData<>(null);
    public final MutableLiveData<TaldaRexInfo> goldTierState = new MutableLiveData<>(null);
    public final MutableLiveData<TaldaRexInfo> diamondTierState = new MutableLiveData<>(null);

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
