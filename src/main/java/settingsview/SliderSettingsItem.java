package settingsview;

/**
 * The model of a slider row (view_settings_item_slider): the slider runs from 0 to maxValue in
 * whole steps; value follows the source given to setValueSource and valueChanges carries the moves.
 */
public class SliderSettingsItem extends SettingsItem {
    public int maxValue = 10;
}
