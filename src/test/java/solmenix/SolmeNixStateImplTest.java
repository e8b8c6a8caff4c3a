/*
 * Builds SolmeNixStateImpl over hand-made collaborators whose LiveData fields the tests change
 * directly, then reads the state's badge and meter values after each change. Licence, amber mode,
 * meter amount and the meter preference each come from one MutableLiveData field, so a test step
 * is a setValue followed by assertions. The tiers list tops out at 4.0, which sets the scale of
 * the expected meter fractions.
 */
package solmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import action.prefs.ObservableValueImpl;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.license.LicenseStatusSource;
import device.state.ScreenStateSource;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import preferences.PreferenceFlows;
import telmeto.feature.WallpaperTier;

/** The meter badges: exactly one of locked / unlock / amber, and the low-meter badge. */
@RunWith(RobolectricTestRunner.class)
public class SolmeNixStateImplTest {
    /**
     * Starts unlicensed, so the first badge test begins from the locked badge.
     */
    private final MutableLiveData<Boolean> licensed = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> amber = new MutableLiveData<>(false);
    /**
     * 2.0 against the top tier of 4.0 gives the expected starting fraction of 0.5.
     */
    private final MutableLiveData<Double> amount = new MutableLiveData<>(2.0);
    private final MutableLiveData<Boolean> meterEnabled = new MutableLiveData<>(true);
    private SolmeNixStateImpl state;

    @Before
    public void setUp() {
        LicenseStatusSource license = new LicenseStatusSource() {
            @Override public LiveData<Boolean> getActive() { return licensed; }
            @Override public LiveData<Integer> getStatusCode() { return new MutableLiveData<>(0); }
        };
        SolmeNixConstants constants = new SolmeNixConstants() {
            // Base at 0.0 and Gestures at 4.0; each expected fraction in the tests equals the
            // amount divided by this highest level.
            @Override public List<FeatureInfo> getTiers() {
                return Arrays.asList(new FeatureInfo(WallpaperTier.WallpaperTierBase, 0.0),
                        new FeatureInfo(WallpaperTier.Gestures, 4.0));
            }
            @Override public LiveData<Boolean> isInAmberMode() { return amber; }
        };
        // Only getAmountLiveData feeds the tests; the other members return fixed values or do
        // nothing.
        SolmeNixManager manager = new SolmeNixManager() {
            @Override public boolean canUseFeatures() { return false; }
            @Override public boolean consumeFeature(WallpaperTier tier) { return false; }
            @Override public long getAmount() { return 0L; }
            @Override public LiveData<Double> getAmountLiveData() { return amount; }
            @Override public LiveData<Long> getRemainingLiveData() { return new MutableLiveData<>(0L); }
            @Override public void addAmount(double value, boolean isAmber) { }
            @Override public void refresh() { }
        };
        // Wraps meterEnabled, so setting that field changes the preference the state reads.
        ObservableValueImpl<Boolean> enabled = new ObservableValueImpl<>("pref_feature_meter_enabled", meterEnabled, true, null);
        // Any PreferenceFlows method other than solmeNixEnabled throws, so a test fails if the
        // state starts reading another preference.
        PreferenceFlows prefs = (PreferenceFlows) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PreferenceFlows.class}, (proxy, method, args) -> {
                    if (method.getName().equals("solmeNixEnabled")) return enabled;
                    throw new UnsupportedOperationException(method.getName());
                });
        ScreenStateSource screen = (ScreenStateSource) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ScreenStateSource.class}, (proxy, method, args) -> {
                    // The screen reports secure; any other ScreenStateSource call throws in the
                    // same way.
                    if (method.getName().equals("isSecure")) return true;
                    throw new UnsupportedOperationException(method.getName());
                });
        // The one constants object fills two constructor positions.
        state = new SolmeNixStateImpl(license, constants, manager, prefs, constants, screen);
    }

    @Test
    public void exactlyOneBadgeFollowsLicenceAndAmberMode() {
        assertTrue(state.getLockedVisible().getValue());
        assertFalse(state.getUnlockVisible().getValue());
        assertFalse(state.getAmberVisible().getValue());

        amber.setValue(true);
        assertFalse(state.getLockedVisible().getValue());
        assertTrue(state.getAmberVisible().getValue());

        // Amber is still true here, yet the licence hides the amber badge, so the licence takes
        // precedence over amber mode.
        licensed.setValue(true);
        assertTrue(state.getUnlockVisible().getValue());
        assertFalse(state.getAmberVisible().getValue());
        assertFalse(state.getLockedVisible().getValue());
    }

    @Test
    public void meterFillAndLowBadgeFollowTheAmountAndThePreference() {
        assertEquals(0.5, state.getMeterFraction().getValue(), 1e-9);
        assertFalse(state.getLowMeterVisible().getValue());

        // 0.8 / 4.0 = 0.2, and at this level the low-meter badge shows.
        amount.setValue(0.8);
        assertEquals(0.2, state.getMeterFraction().getValue(), 1e-9);
        assertTrue(state.getLowMeterVisible().getValue());

        amount.setValue(3.0);
        assertFalse(state.getLowMeterVisible().getValue());
        // With the meter preference off, the low badge shows even with 3.0 in the meter.
        meterEnabled.setValue(false);
        assertTrue(state.getLowMeterVisible().getValue());
    }
}
