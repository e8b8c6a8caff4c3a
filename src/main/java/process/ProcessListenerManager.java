package process;

import java.util.List;

import kotlin.Pair;

/**
 * Applies preference values sent from another process of the app (the {key: value} JSON of
 * BackgroundTask.UpdatePreferenceValues) to this process's stores. Implemented by
 * bridge.BridgeManager, which also sends them.
 */
public interface ProcessListenerManager {
    void applyValues(List<Pair<String, Object>> values);
}
