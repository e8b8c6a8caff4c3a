/*
 * A placeholder meter state whose LiveData are created with fixed starting values (0.0 for the
 * fractions and surplus, false for every flag). This class never changes them. Observers therefore
 * see an empty, unlocked-looking meter with no badges shown.
 */
package solmenix;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class DefaultSolmeNixState implements SolmeNixState {
    /**
     * The fields are typed as read-only LiveData, so nothing reached through the getters can post
     * new values without a cast.
     */
    public final LiveData<Double> meterFraction = new MutableLiveData(0.0);
    public final LiveData<Double> meterProgress = new MutableLiveData(0.0);

    public final LiveData<Boolean> lockedVisible = new MutableLiveData(false);
    public final LiveData<Boolean> unlockVisible = new MutableLiveData(false);
    public final LiveData<Boolean> amberVisible = new MutableLiveData(false);


    public final LiveData<Boolean> lowMeterVisible = new MutableLiveData(false);

    public DefaultSolmeNixState() {
        new MutableLiveData<>(Long.MAX_VALUE);
    }

    @Override
    public LiveData<Double> getMeterFraction() {
        return meterFraction;
    }

    /**
     * Returns 0.0 for every amount, unlike the live state, which divides the active rate by a
     * resolved window.
     */
    @Override
    public double computeFraction(double amount) {
        return 0.0;
    }


    @Override
    public LiveData<Double> getMeterProgress() {
        return meterProgress;
    }

    @Override
    public LiveData<Boolean> getLockedVisible() {
        return lockedVisible;
    }

    @Override
    public LiveData<Boolean> getUnlockVisible() {
        return unlockVisible;
    }

    @Override
    public LiveData<Boolean> getAmberVisible() {
        return amberVisible;
    }

    @Override
    public LiveData<Boolean> getLowMeterVisible() {
        return lowMeterVisible;
    }

    public final LiveData<Double> surplusLevel = new MutableLiveData(0.0);

    public final LiveData<Boolean> forceDim = new MutableLiveData(false);

    @Override
    public LiveData<Double> getSurplusLevel() {
        return surplusLevel;
    }

    /**
     * Always false here, so a wallpaper reading this state is never dimmed.
     */
    @Override
    public LiveData<Boolean> forceDim() {
        return forceDim;
    }
}
