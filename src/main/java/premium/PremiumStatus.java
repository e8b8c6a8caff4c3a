package premium;

/** Whether the user has the premium (upgraded) version of the app. */
public interface PremiumStatus {
    boolean isPremium();
}
