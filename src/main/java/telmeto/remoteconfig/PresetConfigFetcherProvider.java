/*
 * Injection provider returning a new PresetConfigFetcher on every get; Holder keeps one shared
 * provider instance.
 */
package telmeto.remoteconfig;

public final class PresetConfigFetcherProvider implements javax.inject.Provider {

    public static final class Holder {

        public static final PresetConfigFetcherProvider INSTANCE = new PresetConfigFetcherProvider();
    }

    @Override
    public Object get() {
        return new PresetConfigFetcher();
    }
}
