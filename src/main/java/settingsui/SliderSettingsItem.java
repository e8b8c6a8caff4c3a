package settingsui;

/** A slider row of a settings list. */
public class SliderSettingsItem extends SettingsItem {
    public SliderSettingsItem(SliderSettingsBuilder builder, int layoutRes) {
        super(builder, layoutRes);
    }
}
