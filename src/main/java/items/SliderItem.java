package items;

/** A slider row of a settings list. */
public class SliderItem extends SettingsItem {
    public SliderItem(SliderItemBuilder builder, int layoutRes) {
        super(builder, layoutRes);
    }
}
