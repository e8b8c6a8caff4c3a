package app.ads.feed;

import androidx.annotation.NonNull;

import dagger.internal.Factory;

/** Provides the null-object {@link AdProvider}: no ads, always unavailable. */
public final class EmptyAdProviderFactory implements Factory {

    /**
     * Holder idiom: the instance is created on first access, but get still returns a new provider
     * on each call.
     */
    public static final class Holder {
        public static final EmptyAdProviderFactory INSTANCE = new EmptyAdProviderFactory();
    }

    @NonNull
    @Override
    public Object get() {
        return new EmptyAdProvider();
    }
}
