/*
 * Builds the fixed list of rows for the settings screen and exposes it as LiveData. It also owns
 * the event state that it hands to the dark-remix row.
 */
package app.settings.viewmodel;

import adapter.SensorRepository;
import adapter.SettingsDivider;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.navargs.SolmeNixNavigationArguments;
import app.settings.items.DimDuringDarkThemeItem;
import app.settings.items.LockedSettingsItems;
import app.settings.items.PrioritizeDarkRemixItem;
import app.util.ListUtils;

import com.telmeto.swirlwalls.R;

import events.MutableState;

import java.util.List;

public final class SettingsViewModel extends ViewModel {
    public final MutableState<SolmeNixNavigationArguments> events = new MutableState<>();
    public final LiveData<List<SensorRepository>> items;

    public SettingsViewModel(LockedSettingsItems settingsItemFactory) {
        // Rows come in this order: the info item, a divider with its layout, then the two theme
        // items. The prioritize item receives this model's events, which the field initialiser has
        // already created.
        List<SensorRepository> list = ListUtils.listOf((SensorRepository) settingsItemFactory.infoItemFactory.invoke(), new SensorRepository(new SettingsDivider(), R.layout.view_settings_divider), (SensorRepository) new PrioritizeDarkRemixItem(settingsItemFactory, this.events).invoke(), (SensorRepository) new DimDuringDarkThemeItem(settingsItemFactory).invoke());
        // The list is set once here, and nothing in this class replaces it later.
        this.items = new MutableLiveData<>(list);
    }
}
