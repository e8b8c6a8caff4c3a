package telmeto.application;

import android.app.backup.BackupAgent;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Backup agents are created by the system outside the activity flow; each registers here in
 * onCreate and gets its fields injected from the application's graph. The registry keeps weak
 * references to the agents it served.
 */
public final class BackupRegistry {

    private final MainApplication application;
    private final Set<BackupAgent> agents = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    BackupRegistry(MainApplication application) {
        this.application = application;
    }

    /** Injects the agent (through its AndroidInjector factory) unless it was injected already. */
    public void register(BackupAgent agent) {
        if (agents.add(agent)) {
            application.androidInjector().inject(agent);
        }
    }

    public boolean isRegistered(BackupAgent agent) {
        return agents.contains(agent);
    }
}
