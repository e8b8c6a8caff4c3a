package app.core;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A provider of sensor data that can be reset. Providers found by ServiceLoaderInitializer are
 * kept in a process-wide registry.
 */
public interface SensorRepository {
    /** Clears whatever the provider has collected. */
    void reset();

    /** How many sensors the provider serves. */
    int getCount();

    /** Adds provider to the registry; adding the same provider twice keeps one entry. */
    static void register(SensorRepository provider) {
        Registry.PROVIDERS.addIfAbsent(provider);
    }

    /** The registered providers, in registration order. */
    static List<SensorRepository> registered() {
        return Collections.unmodifiableList(Registry.PROVIDERS);
    }

    final class Registry {
        static final CopyOnWriteArrayList<SensorRepository> PROVIDERS = new CopyOnWriteArrayList<>();

        private Registry() {
        }
    }
}
