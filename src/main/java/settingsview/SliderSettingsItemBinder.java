package settingsview;

/** A slider row of a settings list. */
public class SliderSettingsItemBinder extends SettingsItemBinder {
    public SliderSettingsItemBinder(SliderSettingsItem item, int layoutRes) {
        super(item, layoutRes);
    }
}
