package app.ads.feed;

import app.ads.eligibility.AdEligibility;

/**
 * Inline ads are allowed while ads may be shown to the user (no active licence). Every slot asks
 * for the AdMob native unit, which carries the app's own promo card as its fallback.
 */
public final class EligibilityInlineAdArbitrator implements InlineAdArbitrator {

    /** The kind of an AdMob native slot (see app.factory.AdTypeMapper.ordinal). */
    public static final int KIND_ADMOB_NATIVE = 2;

    private final AdEligibility adEligibility;

    public EligibilityInlineAdArbitrator(AdEligibility adEligibility) {
        this.adEligibility = adEligibility;
    }

    @Override
    public boolean isAllowed() {
        return adEligibility.isEnabled();
    }

    @Override
    public int selectAdKind(int adIndex) {
        return KIND_ADMOB_NATIVE;
    }
}
