package app.onboarding;

/**
 * Told when the user accepts the terms on the onboarding sheet.
 */
public interface AcceptTermsListener {
    void onAcceptTerms();
}
