/*
 * Reacts to license state changes from LicenseViewModel, retrying a failed check a limited number
 * of times and then falling back to a fixed state. A 48-hour grace period after install gates
 * coroutine-based rechecks in both the observer and runScheduledCheck. retryCount is shared
 * between the observer, runScheduledCheck and checkLicense, and the latter two reset it to zero.
 * The constructor only works in the main process.
 */
package app.license2;

import androidx.lifecycle.Observer;

import app.license.LicenseViewModel;

import appinfo.AppProvider;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import license.LicenseInfo;

import process.ProcessInfo;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineScope;

import time.TimestampProvider;

public final class LicenseCheckerImpl implements LicenseChecker {
    public final CoroutineScope coroutineScope;
    /**
     * Starts true so the observer ignores the first LicenseInfo that LiveData delivers on
     * registration.
     */
    public boolean firstRun;
    public final LicenseViewModel licenseStateRepository;
    public final AppProvider provider;
    /**
     * Counts retries requested by the observer since the last reset; it is compared against 3.
     */
    public int retryCount;
    public final TimestampProvider timeRepository;

    @Override
    public void runScheduledCheck() {
        // Each scheduled check starts with a fresh retry budget for the observer.
        this.retryCount = 0;
        // areEqual against true treats a null LiveData value the same as false.
        if (Intrinsics.areEqual(this.licenseStateRepository.getProcessing().getValue(), (Object) true) || (Intrinsics.areEqual(this.licenseStateRepository.getErrorVisible().getValue(), (Object) true) && isWithinGracePeriod())) {
            this.licenseStateRepository.getRetryLimit(true);
        } else if (Intrinsics.areEqual(this.licenseStateRepository.getButtonEnabled().getValue(), (Object) true) && isWithinGracePeriod()) {
            BuildersKt.launch(this.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LicenseCheckCoroutine(this, null));
        }
    }

    // True while less than 48 hours have passed since the install time
    public final boolean isWithinGracePeriod() {
        long currentTimestamp = this.timeRepository.getMillis();
        long installTimestamp = this.provider.getInstallTime();
        // For example, installed at T, a check at T plus 47 hours returns true; at exactly T plus
        // 48 hours it returns false.
        return currentTimestamp < TimeUnit.HOURS.toMillis(48L) + installTimestamp;
    }

    public LicenseCheckerImpl(LicenseViewModel licenseStateRepository, AppProvider provider, TimestampProvider timeRepository, CoroutineScope coroutineScope, ProcessInfo process) {
        Intrinsics.checkNotNullParameter(licenseStateRepository, "licenseStateRepository");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(timeRepository, "timeRepository");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(process, "process");
        this.licenseStateRepository = licenseStateRepository;
        this.provider = provider;
        this.timeRepository = timeRepository;
        this.coroutineScope = coroutineScope;
        this.firstRun = true;
        // Throws IllegalArgumentException when constructed outside the main process.
        if (!process.isMainProcess()) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // observeForever keeps this observer attached with no lifecycle owner; the code shown
        // never removes it.
        licenseStateRepository.getLicenseState().observeForever(new Observer() {
            @Override
            public void onChanged(Object value) {
                LicenseInfo licenseInfo = (LicenseInfo) value;
                LicenseCheckerImpl checker = LicenseCheckerImpl.this;
                // The first emitted value is skipped
                if (checker.firstRun) {
                    checker.firstRun = false;
                } else {
                    int state = licenseInfo.licenseState;
                    if (state != -1) {
                        // State 4645 launches LicenseCheckCoroutine only within the grace period
                        // and never touches retryCount.
                        if (state == 4645) {
                            if (checker.isWithinGracePeriod()) {
                                LicenseCheckerImpl self = LicenseCheckerImpl.this;
                                BuildersKt.launch(self.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LicenseCheckCoroutine(self, null));
                            }
                            return;
                        }
                        // Any state other than -1, 4645 or 536178 is ignored.
                        if (state != 536178) {
                            return;
                        }
                    }
                    // States -1 and 536178 are retried up to three times, then replaced by state 32423
                    if (checker.retryCount < 3) {
                        checker.licenseStateRepository.getRetryLimit(true);
                        LicenseCheckerImpl.this.retryCount++;
                    } else {
                        checker.licenseStateRepository.updateLicense(new LicenseInfo(32423));
                    }
                }
            }
        });
    }

    @Override
    public int checkLicense() {
        // A manual check also resets the retry budget before returning getRetryLimit(false).
        this.retryCount = 0;
        return this.licenseStateRepository.getRetryLimit(false);
    }
}
