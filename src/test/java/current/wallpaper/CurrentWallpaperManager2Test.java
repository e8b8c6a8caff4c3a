/*
 * Drives the component's current-wallpaper manager through its public calls and reads the results
 * back from its current and preview live data. Each test waits for the bundled catalogue to load,
 * changes the wallpaper by id, then idles the app so the asynchronous update lands before
 * asserting. Ids are compared as plain strings through the helpers at the end.
 */
package current.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di.AppObjects;
import java.util.Arrays;
import model.CreditsModel.CreditId;
import model.RenderContext;
import org.junit.Before;
import org.junit.Test;
import telmeto.feature.WallpaperTier;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The current wallpaper as the app's component serves it, over the bundled catalogue (no
 * wallpaper API answers): current and preview, next, history and revert, the dark switch.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentWallpaperManager2Test {

    /** The bundled catalogue's default remix. */
    private static final String DEFAULT = "cw~solcurves_1_color_0001";

    private CurrentWallpaperManager2 manager;

    @Before
    public void setUp() {
        manager = (CurrentWallpaperManager2) AppObjects.currentWallpaperManager();
        // Every test needs the catalogue; idleUntil reports whether the remix list became
        // non-empty, and a false result fails setup.
        assertTrue(AppObjects.idleUntil(() -> !manager.getAllRemixes().isEmpty()));
    }

    @Test
    public void theStoredWallpaperIsCurrentOnceTheCatalogueLoads() {
        // a first start stores the catalogue's default remix as current and preview
        assertTrue(AppObjects.idleUntil(() -> manager.getCurrentWallpaperLiveData().getValue() != null));
        assertEquals(DEFAULT, current());
        assertEquals(DEFAULT, preview());
    }

    @Test
    public void previewUnknownIdsAndNext() {
        manager.updateCurrentWallpaperPreview(new CreditId("waves_1_color_2"));
        set("no_such_remix");
        // An id the catalogue lacks changes nothing: current stays at the default and the preview
        // set just before is kept.
        assertEquals(DEFAULT, current());
        assertEquals("waves_1_color_2", preview());

        // The second id is the one nextWallpaper moves to below; changing current this way leaves
        // the preview untouched.
        manager.updateCurrentWallpaperById(new CreditId("waves_1_color_1"), new CreditId("spinner_32_color_2"), "test", false, false);
        AppObjects.idle();
        assertEquals("waves_1_color_1", current());
        assertEquals("waves_1_color_2", preview());

        manager.nextWallpaper(false);
        AppObjects.idle();
        assertEquals("spinner_32_color_2", current());
    }

    @Test
    public void historyRecordsChangesAndRevertGoesBack() {
        set("waves_1_color_1");
        set("waves_1_color_2");
        // History is oldest first, beginning with the default stored at first start and followed
        // by each id set.
        assertEquals(Arrays.asList(entry(DEFAULT), entry("waves_1_color_1"), entry("waves_1_color_2")),
                manager.getHistory().getItems());

        // Reverting steps back one entry, from waves_1_color_2 to waves_1_color_1.
        manager.revertWallpaperChange();
        AppObjects.idle();
        assertEquals("waves_1_color_1", current());
    }

    @Test
    public void darkThemeSwitchesToTheDarkCounterpart() {
        // without a licence the switch is open while the meter is at its tier's level
        AppObjects.featureTier(WallpaperTier.AutoSwitchWallpaperDarkTheme, 1.0);
        AppObjects.featureMeter().addAmount(1.0, false);
        AppObjects.idle();
        set("spinner_32_color_1");
        // The night qualifier plus refresh makes the dark-mode source report dark before the check
        // runs.
        RuntimeEnvironment.setQualifiers("+night");
        AppObjects.darkMode().refresh();
        // The check returns true when it switches; spinner_32_color_1 becomes spinner_32_color_2,
        // and the preview follows it too.
        assertTrue(manager.checkSwitchToDarkRemix(true));
        AppObjects.idle();
        assertEquals("spinner_32_color_2", current());
        assertEquals("spinner_32_color_2", preview());
    }

    private void set(String id) {
        // No next id is given; idling lets the change settle so callers can assert right after.
        manager.updateCurrentWallpaperById(new CreditId(id), null, "test", false, false);
        AppObjects.idle();
    }

    @Test
    public void theSystemWallpaperIsCopiedIntoTheAppsFiles() throws java.io.IOException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        android.app.WallpaperManager system = android.app.WallpaperManager.getInstance(app);
        android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        // The same 8x8 bitmap is set for home and lock, so the summary reports a lock-screen
        // wallpaper and each copied file is non-empty.
        system.setBitmap(image, null, true, android.app.WallpaperManager.FLAG_SYSTEM);
        system.setBitmap(image, null, true, android.app.WallpaperManager.FLAG_LOCK);

        model.WallpaperSummary summary = manager.getSystemWallpaper();

        assertTrue(summary.hasLockScreenWallpaper);
        assertTrue(manager.homeScreenFile2(summary.remix.getId().value).length() > 0);
        assertTrue(manager.lockScreenFile2(summary.lockRemix.getId().value).length() > 0);
    }

    private static SensorRepository.Entry entry(String id) {
        return new SensorRepository.Entry(new CreditId(id));
    }

    private String current() {
        return id(manager.getCurrentWallpaperLiveData().getValue());
    }

    private String preview() {
        return id(manager.getPreviewWallpaperLiveData().getValue());
    }

    private static String id(RenderContext remix) {
        // Null when the live data has no value yet, as before the catalogue loads.
        return remix == null ? null : remix.creditId().value;
    }
}
