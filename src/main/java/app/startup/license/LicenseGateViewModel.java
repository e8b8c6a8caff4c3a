/*
 * Derives one enabled flag and one status code for the license gate and publishes them as
 * LiveData. The companion installed state, the license button state and the update-required flag
 * each feed the mediator. Any change among them reruns refreshState, which reads all current
 * values; instant apps bypass these checks. The first refresh runs in the constructor when
 * deviceState.isSecure() is true, and otherwise from the onUnlock callback.
 */
package app.startup.license;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.license.LicenseStatusSource;

import app.license.LicenseViewModel;

import app.update.UpdateRequiredSource;

import app.view.util.ViewExtensionsKt;

import companion.CompanionAppManager;

import device.state.ScreenStateSource;

import instantapp.InstantAppManager;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import license.LicenseInfo;

/**
 * Combines companion-app, license, in-app update and instant-app state into a single
 * enabled flag and status code consumed by the UI.
 */
public final class LicenseGateViewModel extends LicenseStatusSource {

    public final LicenseViewModel licenseRepository;
    public final CompanionAppManager companionAppManager;
    public final UpdateRequiredSource inAppUpdateChecker;
    public final InstantAppManager instantAppManager;

    /**
     * Its value changes only through refreshState; the sources only trigger a refresh and never
     * set the value themselves.
     */
    public final MediatorLiveData<Boolean> gateState;
    /**
     * Starts null, and may stay null while the license state has no value.
     */
    public final MutableLiveData<Integer> gateCode;

    @Override
    public LiveData<Boolean> getActive() {
        return gateState;
    }

    @Override
    public LiveData<Integer> getStatusCode() {
        return gateCode;
    }

    public LicenseGateViewModel(
            @NonNull LicenseViewModel licenseStateRepository,
            @NonNull CompanionAppManager companionAppManager,
            @NonNull UpdateRequiredSource inAppUpdateChecker,
            @NonNull InstantAppManager instantAppManager,
            @NonNull ScreenStateSource deviceState) {
        this.licenseRepository = licenseStateRepository;
        this.companionAppManager = companionAppManager;
        this.inAppUpdateChecker = inAppUpdateChecker;
        this.instantAppManager = instantAppManager;
        this.gateState = new MediatorLiveData<>();
        // A MediatorLiveData observes its sources only while it has an active observer, so
        // refreshes driven by the sources run only then.
        this.gateState.addSource(companionAppManager.getInstalledState(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean p1) {
                LicenseGateViewModel.this.refreshState();
            }
        });
        this.gateState.addSource(
                licenseStateRepository.getButtonEnabled(),
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean p1) {
                        LicenseGateViewModel.this.refreshState();
                    }
                });
        this.gateState.addSource(
                inAppUpdateChecker.isUpdateRequired(),
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean p1) {
                        LicenseGateViewModel.this.refreshState();
                    }
                });
        // Assigned before the first direct refreshState call below, which writes to it.
        this.gateCode = new MutableLiveData<>(null);

        // Otherwise the first refresh waits for the onUnlock callback; until that or a source
        // change, gateState holds no value.
        if (deviceState.isSecure())
            refreshState();
        else
            deviceState.onUnlock(
                    new UnlockAction()
            );
    }

    /**
     * Function0 passed to onUnlock; invoke reruns refreshState, and super(0) gives the lambda an
     * arity of zero.
     */
    private class UnlockAction extends Lambda<Unit> implements Function0<Unit> {
        UnlockAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            LicenseGateViewModel.this.refreshState();
            return Unit.INSTANCE;
        }
    }

    public final void refreshState() {
        final Pair<Boolean, Integer> pair;
        // Instant apps are always enabled with code 27391, whatever the other sources hold.
        if (instantAppManager.isInstantApp()) {
            pair = new Pair<>(Boolean.TRUE, 27391);
        } else {
            Boolean enabledNullable = companionAppManager.getInstalledState().getValue();
            // While the companion state has no value, the flag is null rather than false, with
            // code 32423.
            if (enabledNullable == null)
                pair = new Pair<>(null, 32423);
            else {
                Integer statusCode;
                boolean enabled = true;
                // Enabled needs the button flag exactly true, the companion state exactly true and
                // update-required exactly false, and a null in any of them counts as failing.
                // Example: true, true, null gives enabled false with code 32423.
                if (!Intrinsics.areEqual(licenseRepository.getButtonEnabled().getValue(), Boolean.TRUE)
                        || !Intrinsics.areEqual(companionAppManager.getInstalledState().getValue(), Boolean.TRUE)
                        || !Intrinsics.areEqual(inAppUpdateChecker.isUpdateRequired().getValue(), Boolean.FALSE)) {
                    statusCode = 32423;
                    enabled = false;
                } else {
                    final LicenseInfo state = licenseRepository.getLicenseState().getValue();
                    // When all checks pass, the code comes from the current license state, and is
                    // null if that state has no value yet.
                    statusCode = state != null ? state.licenseState : null;
                }

                pair = new Pair<>(enabled, statusCode);
            }
        }
        final Boolean enabled = pair.getFirst();
        final Integer message = pair.getSecond();
        // The code is written first, then the flag; both come from the same pair, so they describe
        // the same refresh.
        ViewExtensionsKt.updateValueIfNew(gateCode, message);
        ViewExtensionsKt.updateValueIfNew(gateState, enabled);
    }
}
