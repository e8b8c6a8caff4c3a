/*
 * Dagger factory that creates a new NoOpLauncher on each get(), with one shared factory in
 * InstanceHolder.
 */
package upgrade;

import dagger.internal.Factory;

/**
 * Creates [NoOpLauncher] instances.
 */
public final class NoOpLauncherFactory implements Factory<NoOpLauncher> {

    @Override
    public NoOpLauncher get() {
        return new NoOpLauncher();
    }

    public static final class InstanceHolder {
        public static final NoOpLauncherFactory INSTANCE = new NoOpLauncherFactory();
    }
}
