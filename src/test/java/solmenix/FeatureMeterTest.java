package solmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.di.AppComponent;
import app.di.AppObjects;
import app.utils.AppUtilsKt;
import store.ValueStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import telmeto.feature.WallpaperTier;

/**
 * The feature meter as the app's component builds it, for a user without a licence: a feature
 * stays locked, and its dim-source flag off, until the meter level reaches the feature's tier.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureMeterTest {

    @Test
    public void aLockedFeatureOpensOnlyOnceTheMeterReachesItsTier() {
        AppObjects.featureTier(WallpaperTier.WallpaperTierBase, 0.0);
        AppObjects.featureTier(WallpaperTier.Gestures, 2.0);
        AppObjects.preferences().gestures().set(true);
        SolmeNixManager meter = AppObjects.featureMeter();
        DimSource dim = AppObjects.dimSource();
        AppObjects.idle();

        assertNotEquals(Boolean.TRUE, AppObjects.licenceStatus().getActive().getValue());
        // a new meter starts empty, not at its top tier
        assertEquals(0.0, meter.getAmountLiveData().getValue(), 0.0);
        assertFalse(meter.consumeFeature(WallpaperTier.Gestures));
        assertFalse(dim.getGestures().value());

        meter.addAmount(1.0, false);
        AppObjects.idle(); // the stored time reaches its observers on the next main-loop turn
        assertFalse(meter.consumeFeature(WallpaperTier.Gestures));

        meter.addAmount(1.0, false);
        AppObjects.idle();
        assertEquals(2.0, meter.getAmountLiveData().getValue(), 0.0);
        assertTrue(meter.consumeFeature(WallpaperTier.Gestures));
        assertTrue(dim.getGestures().value());
    }

    @Test
    public void theWallpaperProcessTierControllerRemembersATierTheMeterFellBelow() {
        assertNull(AppObjects.tierController(AppObjects.component())); // not in the main process
        AppComponent wallpaperProcess = AppObjects.liveWallpaperProcess();
        AppObjects.featureTier(wallpaperProcess, WallpaperTier.WallpaperTierBase, 0.0);
        AppObjects.featureTier(wallpaperProcess, WallpaperTier.WallpaperTierBronze, 2.0);
        SolmeNixController controller = AppObjects.tierController(wallpaperProcess);
        assertTrue(AppObjects.idleUntil(() -> controller.lastLevel != null)); // it follows the meter
        // the main process's meter stores the remaining time; this process reads it
        ValueStore<Long> remaining = ((CombinedSolmeNixManager) controller.solmeNix).dynamicManager.licenseCache.get().remainingTime();

        remaining.set(AppUtilsKt.daysToMillis(2.0, controller.getStepSize()));
        AppObjects.idle();
        assertEquals("WallpaperTierBronze", controller.preferences.getLastBestTier().value());
        assertNull(controller.lastBestFeature);

        remaining.set(AppUtilsKt.daysToMillis(1.0, controller.getStepSize()));
        AppObjects.idle();
        assertEquals("WallpaperTierBase", controller.preferences.getLastBestTier().value());
        assertEquals(WallpaperTier.WallpaperTierBronze, controller.lastBestFeature.feature); // for the walls-locked notification
    }
}
