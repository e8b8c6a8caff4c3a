package upgrade;

/**
 * Determines the upgrade sku.
 */
public interface UpgradeSkuProvider {

    /**
     * This SKU goes into the RewardOffer that PurchaseFlow launches.
     */
    String getSku();
}
