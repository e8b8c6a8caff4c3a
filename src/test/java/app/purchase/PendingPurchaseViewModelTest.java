/*
 * Drives PendingPurchaseViewModel through the licence LiveData that FakeLicenseViewModel exposes.
 * setUp subscribes to closeEvent and dismissEvent and records "close" and "dismiss" in the order
 * they fire; each test then sets codes and checks licenseResult and that order. The other
 * collaborators answer nothing: a no-op purchase manager, a checker returning 2, and an app source
 * with no activities.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.license.LicenseViewModel;
import app.license2.LicenseChecker;
import app.packages.PackageParamsUseCase;
import app.solmenix.NetworkState;
import app.wallpapers.support.AppLauncherSource;
import app.wallpapers.support.LauncherEntry;
import app.wallpapers.support.PackageRequest;
import kotlin.Unit;
import license.LicenseInfo;
import purchase.NoOpPendingPurchaseManager;
import strings.StringRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pending-purchase screen closes only on a licence result: 4645 (licensed) closes and
 * dismisses it, 32423 (not licensed) keeps it open unless a retry is waiting for the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingPurchaseViewModelTest {

    /**
     * Shared by the fake's getLicenseState and the tests, so each setValue here reaches the view
     * model at once; it starts at 27391, the initial state.
     */
    private final MutableLiveData<LicenseInfo> licenseState = new MutableLiveData<>(new LicenseInfo(27391));
    private final List<String> events = new ArrayList<>();
    private PendingPurchaseViewModel viewModel;

    @Before
    public void setUp() {
        viewModel = new PendingPurchaseViewModel(
                new NoOpPendingPurchaseManager(),
                new StringRepository(RuntimeEnvironment.getApplication()),
                new NetworkState(RuntimeEnvironment.getApplication()),
                new FakeLicenseViewModel(),
                new FakeLicenseChecker(),
                new PackageParamsUseCase(new NoApps()));
        // observeForever makes these observers active without a lifecycle owner.
        viewModel.closeEvent.observeForever((Unit it) -> events.add("close"));
        viewModel.dismissEvent.observeForever((Unit it) -> events.add("dismiss"));
    }

    @Test
    public void licensedClosesAndDismissesTheScreen() {
        // 4645 sets licenseResult to TRUE and fires close before dismiss.
        licenseState.setValue(new LicenseInfo(4645));

        assertEquals(Boolean.TRUE, viewModel.licenseResult);
        assertEquals(List.of("close", "dismiss"), events);
    }

    @Test
    public void unlicensedKeepsTheScreenOpenUntilARetryWaitsForTheAnswer() {
        // With awaitingLicense false, 32423 only sets licenseResult to FALSE and fires nothing.
        licenseState.setValue(new LicenseInfo(32423));

        assertEquals(Boolean.FALSE, viewModel.licenseResult);
        assertEquals(Collections.emptyList(), events);

        // Set directly on the view model; the next 32423 then fires close alone and leaves
        // licenseResult null.
        viewModel.awaitingLicense = true;
        licenseState.setValue(new LicenseInfo(32423));

        assertNull(viewModel.licenseResult);
        assertEquals(List.of("close"), events);
    }

    @Test
    public void pendingAndErrorCodesChangeNothing() {
        // Neither code touches licenseResult or fires an event, so both checks hold after the two
        // values.
        licenseState.setValue(new LicenseInfo(3422));
        licenseState.setValue(new LicenseInfo(27324));

        assertNull(viewModel.licenseResult);
        assertEquals(Collections.emptyList(), events);
    }

    /**
     * Inner, not static, so getLicenseState can return the test's licenseState.
     */
    private final class FakeLicenseViewModel implements LicenseViewModel {
        @Override public LiveData<Boolean> getButtonEnabled() { return new MutableLiveData<>(false); }
        @Override public LiveData<Boolean> getErrorVisible() { return new MutableLiveData<>(false); }
        @Override public LiveData<LicenseInfo> getLicenseState() { return licenseState; }
        @Override public LiveData<Boolean> getProcessing() { return new MutableLiveData<>(false); }
        @Override public int getRetryLimit(boolean flag) { return 2; }
        @Override public void refresh() { }
        @Override public void updateLicense(LicenseInfo info) { }
    }

    /**
     * runScheduledCheck does nothing and checkLicense always answers 2.
     */
    private static final class FakeLicenseChecker implements LicenseChecker {
        @Override public void runScheduledCheck() { }
        @Override public int checkLicense() { return 2; }
    }

    /**
     * Every lookup finds nothing: null, zero or an empty collection.
     */
    private static final class NoApps implements AppLauncherSource {
        @Override public LauncherEntry getLauncherActivity(PackageRequest request) { return null; }
        @Override public int getActivityCount(PackageRequest request) { return 0; }
        @Override public List<LauncherEntry> getActivitiesForPackage(String packageName) { return Collections.emptyList(); }
        @Override public Collection<LauncherActivityInfo> getLauncherActivities() { return Collections.emptyList(); }
        @Override public Collection<ActivityInfo> queryActivities(Intent intent) { return Collections.emptyList(); }
    }
}
