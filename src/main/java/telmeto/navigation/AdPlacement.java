package telmeto.navigation;

/**
 * Where in the app a screen was opened from. value is what is written into navigation arguments
 * and analytics; fromValue reads it back.
 */
public enum AdPlacement {
    ADD_CREDITS("add_credits"),
    FEATURE_METER_FEED_ITEM("feature_meter_feed_item"),
    FEATURE_METER_SCREEN("feature_meter_screen"),
    /** The feature-meter row of the settings screen. */
    FEATURE_METER_SETTINGS_ITEM("feature_meter_settings_item"),
    FEED_ADMOB_AD("feed_admob_ad"),
    FEED_PROMO_AD("feed_promo_ad"),
    INDIVIDUAL_SETTINGS_ITEM("individual_settings_item"),
    NOTIFICATION("notification"),
    /** The upsell snackbar shown after a full-screen ad (telmeto.upsell.UpsellSnackbarManagerSolmeNix). */
    UPSELL_SNACKBAR("upsell_snackbar");

    public final String value;

    AdPlacement(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /** The placement whose value is value, or null when there is none. */
    public static AdPlacement fromValue(String value) {
        if (value == null) {
            return null;
        }
        for (AdPlacement placement : values()) {
            if (placement.value.equals(value)) {
                return placement;
            }
        }
        return null;
    }
}
