package reward;

/** Kind of store product: a one-time in-app product or a subscription. */
public enum SkuType {
    IN_APP,
    SUBS
}
