/*
 * Builds BaseWallpaperViewModel over sources the test controls. They are the licence-active and
 * credit-balance LiveData, a PreferenceSettings proxy that reads the upgradeType field on each
 * call, and a WallpaperManager2 that carries only a live wallpaper list. The tests change these
 * inputs and read loadingState, upgradeEvent and promoEvent. Both proxies throw
 * UnsupportedOperationException for any other method, so a new settings or credits call fails
 * these tests with the method's name.
 */
package app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Context;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.config.PreferenceSettings;
import app.license.LicenseStatusSource;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import strings.StringRepository;
import telmeto.credits2.CreditsRepository;
import telmeto.upgrade.UpgradeType;
import wallpapers.WallpaperManager2;

/**
 * The wallpaper screens' base view model: loading shows only for an unlicensed user who buys with
 * credits, the upgrade button leads where the upgrade type says, and live wallpaper list changes
 * are only watched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseWallpaperViewModelTest {

    /**
     * Starts inactive; the view model observes it and must stop doing so after onCleared.
     */
    private final MutableLiveData<Boolean> active = new MutableLiveData<>(false);
    /**
     * Starts at 5; a new value makes the view model recompute its state.
     */
    private final MutableLiveData<Integer> balance = new MutableLiveData<>(5);
    /**
     * Not observable: the view model sees a change only when something else makes it call
     * getUpgradeConfig again.
     */
    private UpgradeType upgradeType = UpgradeType.ACTION_CREDITS;

    /**
     * A WallpaperManager2 whose live wallpaper list the test sets: Robolectric 4.18.1 cannot load
     * android.app.WallpaperManager on SDK 35 (its shadow needs an API 36 class), so the manager is
     * made without its constructor and given only the list it exposes.
     */
    private static WallpaperManager2 wallpaperManager(MutableLiveData<List<WallpaperInfo>> liveWallpapers) throws Exception {
        // theUnsafe is a static field, so it is read with a null receiver.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        // allocateInstance creates the object without running any constructor or field
        // initialiser, so every field starts null.
        WallpaperManager2 manager = (WallpaperManager2) unsafe.getClass()
                .getMethod("allocateInstance", Class.class).invoke(unsafe, WallpaperManager2.class);
        // Only liveWallpapers is set; any other manager member the view model touched would still
        // be null.
        Field list = WallpaperManager2.class.getDeclaredField("liveWallpapers");
        list.setAccessible(true);
        list.set(manager, liveWallpapers);
        return manager;
    }

    private BaseWallpaperViewModel model(WallpaperManager2 wallpaperManager) {
        Context context = RuntimeEnvironment.getApplication();
        // The status code is a fresh LiveData holding 0 on every call.
        LicenseStatusSource licence = new LicenseStatusSource() {
            @Override public LiveData<Boolean> getActive() { return active; }
            @Override public LiveData<Integer> getStatusCode() { return new MutableLiveData<>(0); }
        };
        // getUpgradeConfig returns whatever upgradeType holds at the moment of the call.
        PreferenceSettings settings = (PreferenceSettings) Proxy.newProxyInstance(PreferenceSettings.class.getClassLoader(),
                new Class<?>[]{PreferenceSettings.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getUpgradeConfig")) return upgradeType;
                    throw new UnsupportedOperationException(method.getName());
                });
        // getBalance and getCredits both hand out the same balance LiveData.
        CreditsRepository credits = (CreditsRepository) Proxy.newProxyInstance(CreditsRepository.class.getClassLoader(),
                new Class<?>[]{CreditsRepository.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getBalance") || method.getName().equals("getCredits")) return balance;
                    throw new UnsupportedOperationException(method.getName());
                });
        return new BaseWallpaperViewModel(licence, wallpaperManager, new StringRepository(context), credits, settings);
    }

    @Test
    public void loadingShowsOnlyForAnInactiveLicenceWhenBuyingWithCredits() throws Exception {
        BaseWallpaperViewModel model = model(wallpaperManager(new MutableLiveData<>()));
        // Inactive licence plus ACTION_CREDITS gives true right after construction.
        assertEquals(true, model.loadingState.getValue());

        // The licence observer recomputes the state as soon as the licence turns active.
        active.setValue(true);
        assertEquals(false, model.loadingState.getValue());

        // Trace: setting inactive recomputes to true (still ACTION_CREDITS); the type change alone
        // triggers nothing; the balance change recomputes with FEATURE_METER and yields false.
        active.setValue(false);
        upgradeType = UpgradeType.FEATURE_METER;
        balance.setValue(6);
        assertEquals(false, model.loadingState.getValue());
    }

    @Test
    public void upgradeClickLeadsWhereTheUpgradeTypeSays() throws Exception {
        BaseWallpaperViewModel model = model(wallpaperManager(new MutableLiveData<>()));

        // ACTION_CREDITS fires upgradeEvent and no promo event.
        model.onUpgradeClick();
        assertEquals(Unit.INSTANCE, model.upgradeEvent.getValue());
        assertNull(model.promoEvent.getValue());

        // Upgrade fires the promo pair; upgradeEvent keeps its earlier value and is not checked
        // here.
        upgradeType = UpgradeType.Upgrade;
        model.onUpgradeClick();
        assertEquals(new Pair<>("promo_category_upgrade_button", "app_intro_screen"), model.promoEvent.getValue());

        // A reward-ad (feature meter) build has no upgrade button destination.
        model.upgradeEvent.setValue(null);
        model.promoEvent.setValue(null);
        upgradeType = UpgradeType.FEATURE_METER;
        model.onUpgradeClick();
        assertNull(model.upgradeEvent.getValue());
        assertNull(model.promoEvent.getValue());
    }

    @Test
    public void liveWallpaperListChangesAreOnlyWatched() throws Exception {
        MutableLiveData<List<WallpaperInfo>> liveWallpapers = new MutableLiveData<>();
        BaseWallpaperViewModel model = model(wallpaperManager(liveWallpapers));
        // Construction alone subscribes the view model to the list.
        assertTrue(liveWallpapers.hasObservers());

        // The list arriving leaves the derived state as it was.
        liveWallpapers.setValue(new ArrayList<>());
        assertEquals(true, model.loadingState.getValue());

        // onCleared must drop all three subscriptions: the list, the licence and the balance.
        model.onCleared();
        assertFalse(liveWallpapers.hasObservers());
        assertFalse(active.hasObservers());
        assertFalse(balance.hasObservers());
    }
}
