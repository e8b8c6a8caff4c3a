package telmeto.upgrade;

/**
 * How the app lets a user get more: buy with credits, watch an ad (the feature meter), top up the
 * credits, subscribe, or upgrade to the paid licence. The flavour picks one (FlavorConfig.getUpgradeSource).
 */
public enum UpgradeType {
    Purchase,
    Ad,
    TopUp,
    Subscribe,
    Upgrade;

    /** Unlocking with credits, the name the app config uses. */
    public static final UpgradeType ACTION_CREDITS = Purchase;

    /** Earning time on the feature meter with reward ads, the name the app config uses. */
    public static final UpgradeType FEATURE_METER = Ad;
}
