/*
 * Dagger factory that creates a new PlusNormalSkuProvider on each get(); InstanceHolder.INSTANCE
 * holds a single factory, created when the holder class is first used.
 */
package upgrade;

import dagger.internal.Factory;

/**
 * Creates [PlusNormalSkuProvider] instances.
 */
public final class PlusNormalSkuProviderFactory implements Factory<PlusNormalSkuProvider> {

    @Override
    public PlusNormalSkuProvider get() {
        return new PlusNormalSkuProvider();
    }

    public static final class InstanceHolder {
        public static final PlusNormalSkuProviderFactory INSTANCE = new PlusNormalSkuProviderFactory();
    }
}
