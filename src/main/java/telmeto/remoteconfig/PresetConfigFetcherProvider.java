package telmeto.remoteconfig;

public final class PresetConfigFetcherProvider implements nm.a_2 {

    public static final class Holder {

        public static final PresetConfigFetcherProvider INSTANCE = new PresetConfigFetcherProvider();
    }

    @Override
    public Object get() {
        return new PresetConfigFetcher();
    }
}
