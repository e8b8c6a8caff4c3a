package adapter;

import binder.DataBinder;
import ui.ItemViewModel;

/** One entry of a settings list: a row model and the layout it is shown with (see DataBinder). */
public class SensorRepository extends DataBinder {
    public SensorRepository(ItemViewModel data, int layoutRes) {
        super(data, layoutRes);
    }
}
