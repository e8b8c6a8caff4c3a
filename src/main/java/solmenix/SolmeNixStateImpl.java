/*
 * Derives the meter's UI state from four inputs: license status, amber mode, the meter-enabled
 * preference and the manager's level. The constructor wires permanent observers either at once or
 * only after the device-state unlock callback, so every value keeps its initial state until then.
 * License and amber changes recompute the three badge flags. Level changes recompute the fill and
 * surplus progress and then the low-meter flag, which reads the fresh fill. The surplus level and
 * dimming flag are built on their first request.
 */
package solmenix;

import app.license.LicenseStatusSource;
import app.utils.AppUtilsKt;
import app.view.util.ViewExtensionsKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import device.state.ScreenStateSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import preferences.PreferenceFlows;

public final class SolmeNixStateImpl implements SolmeNixState {


    public final LicenseStatusSource licenseState;
    public final SolmeNixConstants constants;
    public final SolmeNixManager solmeNixManager;
    public final PreferenceFlows userPreferences;
    public final SolmeNixConstants solmeNixConstants;

    public final MutableLiveData<Boolean> lockedVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> unlockVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> lowMeterVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> amberVisible = new MutableLiveData<>(false);

    /**
     * Starts with no value, so it reads as null until the first level arrives. Null counts as
     * neither low nor empty.
     */
    public final MutableLiveData<Double> meterFraction = new MutableLiveData<>();

    public final MutableLiveData<Long> lockTime = new MutableLiveData<>(Long.MAX_VALUE);

    public final MutableLiveData<Double> meterProgress = new MutableLiveData<>();

    @Override
    public LiveData<Double> getMeterFraction() {
        return meterFraction;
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

    public SolmeNixStateImpl(LicenseStatusSource licenseState, SolmeNixConstants constants, SolmeNixManager solmeNixManager,
                                 PreferenceFlows userPreferences, SolmeNixConstants solmeNixConstants,
                                 ScreenStateSource deviceState) {
        this.licenseState = licenseState;
        this.constants = constants;
        this.solmeNixManager = solmeNixManager;
        this.userPreferences = userPreferences;
        this.solmeNixConstants = solmeNixConstants;

        // When isSecure is false, nothing is observed until onUnlock fires.
        if (deviceState.isSecure()) {
            observeSources();
        } else {
            deviceState.onUnlock(new Function0() {
                @Override
                public Object invoke() {
                    observeSources();
                    return Unit.INSTANCE;
                }
            });
        }
    }

    public final void observeSources() {
        // observeForever keeps these observers for the object's whole life; none is ever removed.
        licenseState.getActive().observeForever(new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean hasLicense = (Boolean) o;
                updateLockedState(SolmeNixStateImpl.this);
            }
        });
        constants.isInAmberMode().observeForever(new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean amber = (Boolean) o;
                updateLockedState(SolmeNixStateImpl.this);
            }
        });
        // A change of the enabled preference only recomputes the low-meter flag.
        userPreferences.solmeNixEnabled().observe(null, false, new Function1() {
            @Override
            public Object invoke(Object o) {
                boolean enabled = ((Boolean) o).booleanValue();
                updateLowMeterState(SolmeNixStateImpl.this);
                return Unit.INSTANCE;
            }
        });
        solmeNixManager.getAmountLiveData().observeForever(new Observer() {
            @Override
            public void onChanged(Object o) {
                Double amount = (Double) o;
                Double lastLevel = constants.getLastLevel();
                // A missing level or an empty tier list resets both fill and progress to 0.
                if ((amount == null) || (lastLevel == null)) {
                    ViewExtensionsKt.updateValueIfNew(meterFraction, 0.0);
                    ViewExtensionsKt.updateValueIfNew(meterProgress, 0.0);
                } else if (amount <= lastLevel) {
                    ViewExtensionsKt.updateValueIfNew(meterFraction, amount / lastLevel);
                    ViewExtensionsKt.updateValueIfNew(meterProgress, 0.0);
                } else {
                    // Above the last tier the fill is full, and progress is the excess over a
                    // window resolved from the fallback, the excess and the window hours. Example:
                    // an excess of 6 against a window of 24 gives 0.25. Progress is capped at 1.
                    double excess = amount - lastLevel;
                    double peakWindow = AppUtilsKt.resolveFeatureValue(solmeNixConstants.getFallback(), excess, constants.getWindowHours());
                    ViewExtensionsKt.updateValueIfNew(meterFraction, 1.0);
                    ViewExtensionsKt.updateValueIfNew(meterProgress, Math.min(1.0, excess / peakWindow));
                }
                ViewExtensionsKt.updateValueIfNew(lockTime, solmeNixManager.getAmount());
                // Must run after the fill update, since it reads meterFraction.
                updateLowMeterState(SolmeNixStateImpl.this);
            }
        });

    }


    /**
     * Exactly one badge is true: unlock when licensed, amber when in amber mode without a license,
     * locked otherwise. Null inputs count as false.
     */
    public static final void updateLockedState(SolmeNixStateImpl state) {
        ViewExtensionsKt.updateValueIfNew(state.lockedVisible, !Intrinsics.areEqual(state.licenseState.getActive().getValue(), true) &&
                !Intrinsics.areEqual(state.constants.isInAmberMode().getValue(), true));
        ViewExtensionsKt.updateValueIfNew(state.unlockVisible, Intrinsics.areEqual(state.licenseState.getActive().getValue(), true));
        ViewExtensionsKt.updateValueIfNew(state.amberVisible, Intrinsics.areEqual(state.constants.isInAmberMode().getValue(), true) && !Intrinsics.areEqual(state.licenseState.getActive().getValue(), true));
    }

    public static final void updateLowMeterState(SolmeNixStateImpl state) {
        Double fraction = state.meterFraction.getValue();
        // Example: a fill of 0.2 is low, while 0.25 and null are not. A disabled meter preference
        // forces the flag true regardless of the fill.
        boolean isLow = (fraction != null) && (fraction < 0.25);
        ViewExtensionsKt.updateValueIfNew(state.lowMeterVisible, isLow || !((Boolean) state.userPreferences.solmeNixEnabled().value()));
    }

    @Override
    public double computeFraction(double amount) {
        // Example: an active rate of 2 against a resolved window of 8 gives 0.25. Any ratio above
        // 1 is capped at 1.
        double window = AppUtilsKt.resolveFeatureValue(solmeNixConstants.getFallback(), amount, constants.getWindowHours());
        return Math.min(1.0, constants.getRate(true) / window);
    }

    /** Built on first use, from the manager's level: the part above the last tier. */
    public MutableLiveData<Double> surplusLevel;

    /** True while the locked badge shows and the meter fill is empty. */
    public MediatorLiveData<Boolean> forceDim;

    @Override
    public LiveData<Double> getSurplusLevel() {
        // Built on the first call and shared after that. Its observer stays registered
        // permanently.
        if (surplusLevel == null) {
            final MutableLiveData<Double> level = new MutableLiveData<>(0.0);
            solmeNixManager.getAmountLiveData().observeForever(new Observer<Double>() {
                @Override
                public void onChanged(Double amount) {
                    Double lastLevel = constants.getLastLevel();
                    // Example: a level of 15 with a last tier at 12 gives 3. Levels at or below 12
                    // give 0.
                    double surplus = (amount == null || lastLevel == null) ? 0.0 : Math.max(0.0, amount - lastLevel);
                    ViewExtensionsKt.updateValueIfNew(level, surplus);
                }
            });
            surplusLevel = level;
        }
        return surplusLevel;
    }

    @Override
    public LiveData<Boolean> forceDim() {
        if (forceDim == null) {
            // A MediatorLiveData follows its sources only while it has active observers, so this
            // flag is recomputed only while something observes it.
            final MediatorLiveData<Boolean> dim = new MediatorLiveData<>();
            Observer<Object> update = new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    Double fraction = meterFraction.getValue();
                    // A null fill does not count as empty, so dimming waits for the first level.
                    boolean empty = fraction != null && fraction <= 0.0;
                    ViewExtensionsKt.updateValueIfNew(dim, Intrinsics.areEqual(lockedVisible.getValue(), true) && empty);
                }
            };
            dim.addSource(lockedVisible, update);
            dim.addSource(meterFraction, update);
            forceDim = dim;
        }
        return forceDim;
    }
}
