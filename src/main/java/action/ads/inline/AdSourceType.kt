package action.ads.inline

/**
 * Where an inline ad comes from: the app's own promo cards (Internal) or an ad network.
 */
enum class AdSourceType {
    Internal,
    AdMob
}
