package cytatia.installstate;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the listeners that are notified about install state changes, grouped by package name.
 */
public abstract class PackageInstallStateReceiver {
    /**
     * Insertion-ordered. A package has an entry only once a watcher has added its list.
     */
    public final Map<String, List<InstallStateListener>> listenersByPackage = new LinkedHashMap<>();

    public abstract void register();
}
