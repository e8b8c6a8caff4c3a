/*
 * UpgradeSkuProvider that returns the fixed sku "plus_normal" on every call.
 */
package upgrade;

/**
 * Always returns "plus_normal".
 */
public final class PlusNormalSkuProvider implements UpgradeSkuProvider {

    @Override
    public String getSku() {
        return "plus_normal";
    }
}
