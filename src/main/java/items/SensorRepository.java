package items;

import ui.ItemViewModel;

/** One entry of a settings list (same class as adapter.SensorRepository). */
public class SensorRepository extends adapter.SensorRepository {
    public SensorRepository(ItemViewModel data, int layoutRes) {
        super(data, layoutRes);
    }
}
