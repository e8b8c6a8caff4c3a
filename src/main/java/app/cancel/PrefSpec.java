package app.cancel;

import kotlin.jvm.functions.Function0;

/**
 * One preference: the key it is stored under and its default value. The default is held as a
 * provider (defaultValue / defaultProvider are the same Function0) so it can be read lazily.
 */
public class PrefSpec<T> {
    public final String key;
    public final Function0<T> defaultValue;
    public final Function0<T> defaultProvider;

    public PrefSpec(String key, T defaultValue) {
        this(key, new Default<T>(defaultValue));
    }

    public PrefSpec(String key, Function0<T> defaultProvider) {
        this.key = key;
        this.defaultValue = defaultProvider;
        this.defaultProvider = defaultProvider;
    }

    public final String key() {
        return key;
    }

    public final String getKey() {
        return key;
    }

    public final T defaultValue() {
        return defaultProvider.invoke();
    }

    public final Function0<T> getDefaultProvider() {
        return defaultProvider;
    }

    @Override
    public String toString() {
        return "PrefSpec(" + key + ')';
    }

    /** A provider that always answers the value it was built with. */
    public static class Default<T> implements Function0<T> {
        public final T value;

        public Default(T value) {
            this.value = value;
        }

        @Override
        public T invoke() {
            return value;
        }
    }

    /**
     * A default built for a preference that is not (or no longer) kept in the catalogue; it holds
     * the value only, no key.
     */
    public static final class Marker<T> extends Default<T> {
        public Marker(T value) {
            super(value);
        }
    }
}
