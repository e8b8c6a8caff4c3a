package adapter;

import ui.ItemViewModel;

/** The model of a divider row (view_settings_divider); it holds nothing. */
public class SettingsDivider extends ItemViewModel {
}
