/*
 * Combines two meters behind the SolmeNixManager API and forwards each call to one of them, chosen
 * at call time by isLicensed. When the licence is active, or the dynamic manager's constants
 * report amber mode, the unlock-all manager answers; otherwise the dynamic manager does.
 * amountLiveData is a MediatorLiveData that recomputes the shown level whenever the licence flag
 * or either level stream changes. Like any MediatorLiveData, it only listens to those sources
 * while it has an active observer.
 */
package solmenix;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.wallpapers.support.WallpaperRemixKt;

import java.util.Objects;

import telmeto.feature.WallpaperTier;

import app.license.LicenseStatusSource;

import app.view.util.ViewExtensionsKt;

public final class CombinedSolmeNixManager extends SolmeNixManager {
    public final SolmeNix dynamicManager;
    public final NoOpSolmeNix unlockAllManager;
    public final LicenseStatusSource licenseState;
    public final MediatorLiveData<Double> amountLiveData;

    public CombinedSolmeNixManager(
            SolmeNix dynamicManager,
            NoOpSolmeNix unlockAllManager,
            LicenseStatusSource licenseState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dynamicManager, "dynamicManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unlockAllManager, "unlockAllManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(licenseState, "licenseState");
        this.dynamicManager = dynamicManager;
        this.unlockAllManager = unlockAllManager;
        this.licenseState = licenseState;
        MediatorLiveData<Double> mediatorLiveData = new MediatorLiveData<>();
        // The new value passed to each callback is ignored. The callback recomputes from current
        // state, so a change in any of the three sources selects the right stream again.
        mediatorLiveData.addSource(licenseState.getActive(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                CombinedSolmeNixManager.updateAmount(CombinedSolmeNixManager.this);
            }
        });
        mediatorLiveData.addSource(unlockAllManager.maxLevel, new Observer<Double>() {
            @Override
            public final void onChanged(Double value) {
                CombinedSolmeNixManager.updateAmount(CombinedSolmeNixManager.this);
            }
        });
        mediatorLiveData.addSource(dynamicManager.levelLiveData, new Observer<Double>() {
            @Override
            public final void onChanged(Double value) {
                CombinedSolmeNixManager.updateAmount(CombinedSolmeNixManager.this);
            }
        });
        this.amountLiveData = mediatorLiveData;
    }

    /**
     * Picks the unlock-all maxLevel when licensed and the dynamic level otherwise, then copies
     * that stream's current value into amountLiveData. Example: with a dynamic level of 3.0 and a
     * maxLevel of 10.0, the licence turning active changes the output from 3.0 to 10.0.
     */
    public static final void updateAmount(CombinedSolmeNixManager combinedSolmeNixManager) {
        LiveData<Double> level;
        if (combinedSolmeNixManager.isLicensed()) {
            level = combinedSolmeNixManager.unlockAllManager.maxLevel;
        } else {
            level = combinedSolmeNixManager.dynamicManager.levelLiveData;
        }
        double doubleValue = ((Number) WallpaperRemixKt.requireValue(level)).doubleValue();
        ViewExtensionsKt.updateValue(combinedSolmeNixManager.amountLiveData, doubleValue);
    }

    @Override // solmenix.SolmeNixManager
    public LiveData<Double> getAmountLiveData() {
        return this.amountLiveData;
    }

    @Override // solmenix.SolmeNixManager
    public long getAmount() {
        if (isLicensed()) {
            return this.unlockAllManager.limit;
        }
        SolmeNix dynamicManager = this.dynamicManager;
        return dynamicManager.getCurrentTime() + dynamicManager.getStoredRemainingTime();
    }

    /**
     * A missing licence value counts as not licensed, and amber mode alone is enough to count as
     * licensed. Example: active null with amber true gives true, while active false with amber
     * null gives false, because areEqual(null, TRUE) is false.
     */
    public final boolean isLicensed() {
        Boolean it = this.licenseState.getActive().getValue();
        if (it == null) {
            it = Boolean.FALSE;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "isLicensed");
        if (it.booleanValue()) {
            return true;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual((Boolean) this.dynamicManager.constants.isInAmberMode().getValue(), Boolean.TRUE);
    }

    /**
     * The stream is chosen once per call. A caller that keeps the returned LiveData keeps
     * following that stream even after the licence state changes.
     */
    @Override // solmenix.SolmeNixManager
    public LiveData<Long> getRemainingLiveData() {
        return isLicensed() ? this.unlockAllManager.duration : this.dynamicManager.expiryLiveData;
    }

    @Override // solmenix.SolmeNixManager
    public void addAmount(double amount, boolean amber) {
        // While licensed, the amount goes nowhere; only a null check runs on the unlock-all
        // manager.
        if (isLicensed()) {
            Objects.requireNonNull(this.unlockAllManager);
        } else {
            this.dynamicManager.addAmount(amount, amber);
        }
    }

    @Override // solmenix.SolmeNixManager
    public boolean consumeFeature(WallpaperTier feature) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feature, "feature");
        // When licensed, the unlock-all manager is still called, but its result is ignored and
        // true is returned.
        if (isLicensed()) {
            this.unlockAllManager.consumeFeature(feature);
            return true;
        }
        return this.dynamicManager.consumeFeature(feature);
    }

    @Override // solmenix.SolmeNixManager
    public boolean canUseFeatures() {
        if (isLicensed()) {
            Objects.requireNonNull(this.unlockAllManager);
            return true;
        }
        return this.dynamicManager.canUseFeatures();
    }

    @Override // solmenix.SolmeNixManager
    public void refresh() {
        // Only the dynamic manager is ever refreshed, and only while unlicensed.
        if (isLicensed()) {
            Objects.requireNonNull(this.unlockAllManager);
        } else {
            this.dynamicManager.refresh();
        }
    }
}
