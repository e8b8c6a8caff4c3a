package render;

import settingsui.SettingsItem;

/** One radio row of a settings list: its model and the layout it is shown with. */
public class RenderItem extends SettingsItem {
    public RenderItem(RenderItemBuilder builder, int layoutRes) {
        super(builder, layoutRes);
    }
}
