package app.ads.feed;

import action.ads.inline.InlineAdConfig;

import ad.NavigationHost;

import ads.promo.PromoInlineAdFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adconfig.AdConfigSource;

/**
 * Adapts {@link PromoInlineAdFactory} to the {@link AdConfigSource} contract; yields
 * {@code null} when no factory is set.
 */
public final class AdConfigFactory implements AdConfigSource {

    /**
     * May be null; createConfig checks it on every call instead of failing at construction.
     */
    public final PromoInlineAdFactory factory;

    public AdConfigFactory(PromoInlineAdFactory factory) {
        this.factory = factory;
    }

    @Nullable
    @Override
    public InlineAdConfig createConfig(@NonNull NavigationHost placeholder, @NonNull NavigationHost adHolder) {
        // With no factory the caller gets no config rather than an exception.
        if (factory == null) return null;
        return factory.createConfig(placeholder, adHolder);
    }
}
