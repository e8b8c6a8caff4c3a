package dialogs

/**
 * A dialog the root feed shows over itself once it opens (FeedConfig.initialDialog): while one is
 * pending, the feed shows no hints.
 */
enum class RootPageDialog {
    /** Asks for a review of the app. */
    Review,
    /** Offers the upgrade. */
    Upgrade,
    /** Asks the user to sign in. */
    SignIn
}
