package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.di.AppObjects;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The remote config as the app reads it when nothing was fetched: its defaults neither kill the
 * app nor require an update; a forced-update code at or above this build's version does, and
 * dims the wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigDefaultsTest {

    @Test
    public void defaultsKeepTheAppRunningUntilAnUpdateIsForced() {
        RemoteConfigValues config = (RemoteConfigValues) AppObjects.config();
        assertEquals(Boolean.FALSE, AppObjects.killSwitch().killSwitchActive().getValue());
        assertEquals(Boolean.FALSE, AppObjects.updateRequired().isUpdateRequired().getValue());
        assertFalse(AppObjects.dimSource().getDimState().value());

        config.forceImmediateAppUpdateVersionCode.setValue(AppObjects.buildInfo().getVersionCode());
        assertEquals(Boolean.TRUE, AppObjects.updateRequired().isUpdateRequired().getValue());
        // and the wallpaper is dimmed (dim_when_update_required defaults to true)
        assertTrue(AppObjects.dimSource().getDimState().value());
    }

    @Test
    public void theStartOfANewerBuildStoresItsVersionCode() {
        assertEquals(Long.valueOf(AppObjects.buildInfo().getVersionCode()),
                AppObjects.appState().getVersionPreference().value());
    }
}
