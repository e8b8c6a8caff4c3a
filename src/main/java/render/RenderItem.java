package render;

import items.SettingItem;

/** One radio row of a settings list: its model and the layout it is shown with. */
public class RenderItem extends SettingItem {
    public RenderItem(RenderItemBuilder builder, int layoutRes) {
        super(builder, layoutRes);
    }
}
