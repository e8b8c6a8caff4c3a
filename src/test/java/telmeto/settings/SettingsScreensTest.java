/*
 * Opens settings screens inside MainActivity through the app's navigator and checks each one's
 * effect: a theme choice written to device-protected preferences with the radio marks following
 * it, a stored sensitivity left unchanged by opening flick effects, a gestures list whose row
 * opens an action picker that fills in over time, and a dark-wallpaper row locked by its feature
 * tier. open navigates to a destination, casts the shown fragment to SettingsListFragment and lays
 * out its list so every row has a view holder. navigator casts the activity's navigationActions to
 * AppNavigator to reach the destination factories.
 */
package telmeto.settings;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.swirlwalls.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;
import app.di.AppObjects;
import app.di.WallpaperApiRule;
import app.settings.viewmodel.SettingsViewModel;
import telmeto.feature.WallpaperTier;
import app.navargs.AppNavigator;
import navigation.NavigateData;
import settingsbase.SettingsAdapter;
import settingsbase.SettingsListFragment;
import telmeto.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings screens opened from MainActivity as the settings root opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();
    private MainActivity activity;

    @Before
    public void start() throws IOException {
        activity = AppObjects.startMain();
    }


    private RecyclerView open(NavigateData destination) {
        // Throws ClassCastException if the destination does not show a SettingsListFragment.
        return AppObjects.laidOut(((SettingsListFragment) AppObjects.open(activity, destination)).getSettingsList());
    }

    private AppNavigator navigator() {
        return (AppNavigator) activity.navigationActions;
    }

    @Test
    public void choosingAThemeStoresIt() {
        RecyclerView list = open(navigator().themeDestination());
        // The next assertion rejects -1, the value taken here to mean the key is absent, before
        // the position is clicked.
        int light = ((SettingsAdapter) list.getAdapter()).indexOfKey("LIGHT");
        assertNotEquals(-1, light);

        // Read before the click so the test shows the mark moved, not only that the chosen row
        // ends checked.
        List<Integer> before = checkedRadios(list);

        list.findViewHolderForAdapterPosition(light).itemView.performClick();
        // Runs the click's queued work so the preference is written before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Read through the device-protected storage context, so the file name and key must match
        // what the theme screen writes there; null means nothing was stored.
        assertEquals("LIGHT", RuntimeEnvironment.getApplication().createDeviceProtectedStorageContext()
                .getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
                .getString("pref_theme", null));
        // the rows' radio marks follow: the earlier theme's mark goes, the chosen one's shows
        assertEquals(1, before.size());
        // Together these say exactly one row was checked before, that row was not LIGHT, and
        // afterwards only LIGHT is checked.
        assertNotEquals(List.of(light), before);
        assertEquals(List.of(light), checkedRadios(list));
    }

    /** The rows whose radio button is checked. */
    private static List<Integer> checkedRadios(RecyclerView list) {
        // Visits every adapter position, so the list must be laid out; a row without a view holder
        // would make the lookup below throw, and rows without a radioButton view are skipped.
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RadioButton radio = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.radioButton);
            if (radio != null && radio.isChecked()) {
                checked.add(i);
            }
        }
        return checked;
    }

    @Test
    public void openingFlickEffectsLeavesTheStoredSensitivityAsItIs() {
        // The returned fragment is ignored; only the side effects of opening the screen matter
        // here.
        AppObjects.open(activity, navigator().flickEffectsDestination());
        shadowOf(Looper.getMainLooper()).idle();

        // the slider shows 0.5 at its nearest step; the stored value stays until the user moves it
        assertEquals(0.5, AppObjects.preferences().flingIntensity().value(), 0.0);
    }

    @Test
    public void gesturesListsEachGestureAndATapOpensItsActionPicker() throws InterruptedException {
        RecyclerView list = open(navigator().gesturesDestination());
        // 14 gestures in four groups
        assertEquals(17, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the picker loads the actions on a background thread
        RecyclerView actions = null;
        // Polls at most 20 rounds, 50 ms apart (about one second), idling the main looper each
        // round so results posted from other threads are delivered; it stops once the shown list
        // has rows. The list is fetched anew each round because the shown fragment changes to the
        // picker after the click.
        for (int i = 0; i < 20 && (actions == null || actions.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            actions = ((SettingsListFragment) AppObjects.shown(activity)).getSettingsList();
        }
        // If the rounds ran out, actions may still be empty, which the next assertion reports.
        assertEquals(R.id.settingsBasicAldaLioFragment, AppObjects.destination(activity));
        assertTrue(actions.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aDarkWallpaperSwitchIsLockedByItsOwnFeature() {
        // the dark-theme switch's feature needs more than the meter holds; single-tap spin needs nothing
        AppObjects.featureTier(WallpaperTier.AutoSwitchWallpaperDarkTheme, 50.0);
        open(navigator().darkWallpapersDestination());
        // Uses the shown fragment as the ViewModelStoreOwner, so this is the instance the screen
        // already holds, not a new one.
        SettingsViewModel model = new ViewModelProvider(AppObjects.shown(activity)).get(SettingsViewModel.class);

        // Relies on the screen's item order: position 2 must be a settingsui.SettingsItem or the
        // cast throws.
        settingsui.SettingsItem prioritizeDarkRemix = (settingsui.SettingsItem) model.items.getValue().get(2);

        assertTrue(prioritizeDarkRemix.builder.isLocked());
    }
}
