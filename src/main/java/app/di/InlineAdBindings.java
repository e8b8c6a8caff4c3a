package app.di;

import javax.inject.Provider;

import adconfig.AdConfigSource;
import ads.promo.PromoInlineAdFactory;
import app.ads.feed.AdConfigFactory;
import app.ads.feed.EligibilityInlineAdArbitrator;
import app.ads.feed.FeedAdProvider;
import app.ads.feed.InlineAdArbitrator;
import app.di.providers.InlineAdConfigChain;
import app.di.providers.InlineAdConfigFactories;
import dagger.internal.DoubleCheck;
import items.AdItemFactory;
import teldavo.InlineAdSource;

/**
 * The inline ads of the feeds, one instance per component (DoubleCheck): the flavor's feed ad
 * provider (FeedAdProvider over the licence-gated arbitrator) and the config chain that turns a
 * feed ad item's descriptors into the config its view shows (the app's own promo cards).
 */
final class InlineAdBindings {
    final Provider<InlineAdArbitrator> inlineAdArbitratorProvider;
    final Provider<FeedAdProvider> inlineAdManagerProvider;
    final Provider<PromoInlineAdFactory> promoInlineAdFactoryProvider;
    final Provider<AdConfigSource> inlineAdConfigProvider;

    InlineAdBindings(AppComponent c) {
        inlineAdArbitratorProvider = DoubleCheck.provider(() -> new EligibilityInlineAdArbitrator(c.adEligibilityProvider.get()));
        inlineAdManagerProvider = DoubleCheck.provider(() -> new FeedAdProvider(inlineAdArbitratorProvider.get(),
                new AdItemFactory(), c.stringRepositoryProvider.get()));
        // the promo factory builds a fallback's config through the whole chain
        promoInlineAdFactoryProvider = DoubleCheck.provider(() -> new PromoInlineAdFactory(c.application, new InlineAdSource(),
                DoubleCheck.lazy(this::inlineAdConfig), c.appCommandsProvider.get(), c.navigatorProvider.get(),
                c.stringRepositoryProvider.get(), c.resourceProvider.get(), c.solmeNixStateProvider.get()));
        inlineAdConfigProvider = DoubleCheck.provider(() -> new InlineAdConfigChain(
                new InlineAdConfigFactories(new AdConfigFactory(promoInlineAdFactoryProvider.get()))));
    }

    private AdConfigSource inlineAdConfig() {
        return inlineAdConfigProvider.get();
    }
}
