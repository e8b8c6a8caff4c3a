package app.ads.promo;

import di.Provider2;

/** Provides new {@link PromoAdItem} instances. */
public final class PromoAdItemFactory implements Provider2 {

    public static final class Holder {
        public static final PromoAdItemFactory INSTANCE = new PromoAdItemFactory();
    }

    /**
     * Returns a new instance on every call; only the factory is shared.
     */
    @Override
    public Object get() {
        return new PromoAdItem();
    }
}
