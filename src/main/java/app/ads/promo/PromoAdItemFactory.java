/*
 * Dagger factory that returns a new PromoAdItem on every get(); Holder keeps one shared factory
 * instance.
 */
package app.ads.promo;

import dagger.internal.Factory;

/** Provides new {@link PromoAdItem} instances. */
public final class PromoAdItemFactory implements Factory {

    public static final class Holder {
        public static final PromoAdItemFactory INSTANCE = new PromoAdItemFactory();
    }

    @Override
    public Object get() {
        return new PromoAdItem();
    }
}
