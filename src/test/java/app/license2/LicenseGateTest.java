/*
 * Two Robolectric tests of the licence gate. The first builds a LicenseRepository whose companion
 * names a key package and its bridge and licence-service actions, then expects refusal code 2, no
 * licence info, and disabled buttons for states 32423 and 536178. The second wires a
 * LicenseCheckerImpl to a FakeLicense whose LiveData the test drives. It then counts retry-limit
 * queries and recorded updates. The assertions placed right after each setValue rely on the
 * checker receiving values synchronously, as soon as they are set.
 */
package app.license2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.ads.promo.PromoAdItem;
import app.license.LicenseViewModel;
import appinfo.AppProvider;
import action.databinding.BindingUtils;
import companion.FlavorSettings;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import license.LicenseInfo;
import license2.LicenseRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import process.ProcessInfo;
import time.TimestampProvider;

/** The licence gate refuses: no licence service answers, and failed checks end in a failed state. */
@RunWith(RobolectricTestRunner.class)
public class LicenseGateTest {

    @Test
    public void licenceServiceThatCannotBeFoundRefusesAndNothingIsLicensed() {
        Context context = RuntimeEnvironment.getApplication();
        // The package and both actions are looked up on the Robolectric application, where nothing
        // provides them, so the repository has no service to bind.
        FlavorSettings companion = new FlavorSettings("com.telmeto.key", "Key", 0,
                "com.telmeto.key.BRIDGE", "com.telmeto.key.LICENSE_SERVICE");
        LicenseRepository repository = new LicenseRepository(context, companion, new PromoAdItem());

        // getLicenseCode(true) must come back with 2 when the service cannot be reached; the
        // flag's meaning is left to the repository.
        assertEquals(2, repository.getLicenseCode(true));
        // Nothing was published to the licence LiveData, so its value stays null.
        assertNull(repository.getLicenseInfo().getValue());
        // Only the licensed (4645) and initial (27391) states enable the licensed UI.
        assertFalse(BindingUtils.isButtonEnabled(32423));
        // 536178 is the code the second test feeds as a failing check; it must not enable the
        // buttons either.
        assertFalse(BindingUtils.isButtonEnabled(536178));
    }

    @Test
    public void failedChecksAreRetriedThreeTimesThenMarkedFailed() {
        Context context = RuntimeEnvironment.getApplication();
        FakeLicense license = new FakeLicense();
        // A clock pinned at 0 that claims to have a value, so no time passes between the state
        // changes below.
        TimestampProvider clock = new TimestampProvider() {
            @Override public void initialize(Context c) { }
            @Override public LiveData<kotlin.Unit> getUpdates() { return new MutableLiveData<>(); }
            @Override public long getMillis() { return 0L; }
            @Override public boolean hasValue() { return true; }
            @Override public long getElapsedMillis() { return 0L; }
        };
        // Forced to report the main process, whatever process name Robolectric gives the
        // application.
        ProcessInfo mainProcess = new ProcessInfo(context) {
            @Override public boolean isMainProcess() { return true; }
        };
        // The checker is not kept: construction alone must subscribe it to license.state, and its
        // work shows only through FakeLicense's counters.
        new LicenseCheckerImpl(license, new AppProvider(context), clock,
                CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE), mainProcess);

        license.state.setValue(new LicenseInfo(27391)); // the first value is skipped
        // Each failing value makes the checker ask for the retry limit without recording an
        // update: retries goes 1, 2, 3 and updates stays empty.
        for (int i = 0; i < 3; i++) {
            license.state.setValue(new LicenseInfo(536178));
        }
        assertEquals(3, license.retries);
        assertEquals(0, license.updates.size());

        // The fourth failure asks for no limit (retries stays 3) and records a single update
        // carrying 32423.
        license.state.setValue(new LicenseInfo(536178));
        assertEquals(3, license.retries);
        assertEquals(1, license.updates.size());
        assertEquals(32423, license.updates.get(0).licenseState);
    }

    /**
     * The checker's only live input is state; retries counts getRetryLimit calls and updates keeps
     * updateLicense arguments in call order.
     */
    private static final class FakeLicense implements LicenseViewModel {
        final MutableLiveData<LicenseInfo> state = new MutableLiveData<>();
        final List<LicenseInfo> updates = new ArrayList<>();
        int retries;

        @Override public LiveData<Boolean> getButtonEnabled() { return new MutableLiveData<>(false); }
        @Override public LiveData<Boolean> getErrorVisible() { return new MutableLiveData<>(false); }
        @Override public LiveData<LicenseInfo> getLicenseState() { return state; }
        @Override public LiveData<Boolean> getProcessing() { return new MutableLiveData<>(false); }
        /**
         * Answers 2 whatever the flag; the count is what the test checks.
         */
        @Override public int getRetryLimit(boolean flag) { retries++; return 2; }
        @Override public void refresh() { }
        @Override public void updateLicense(LicenseInfo info) { updates.add(info); }
    }
}
