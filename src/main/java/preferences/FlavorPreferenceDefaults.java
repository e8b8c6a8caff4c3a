/*
 * Builds the flavour-dependent preference specs, each a key plus a default value, on top of
 * AppPreferences2. The design and remix defaults come from the flavour's spinner icon names, the
 * user-account switch from isPremiumOnly, and the cached licence state from the device-scoped id.
 * Each spec is created once in the constructor, and each getter returns that same instance.
 */
package preferences;

import app.cancel.PrefSpec;

import app.prefs2.AppPreferences2;
import app.prefs2.DeviceConfig;

import flavor.FlavorConfig;

public final class FlavorPreferenceDefaults extends AppPreferences2 {

    public final PrefSpec<Boolean> exposeUserAccountPreference;
    public final PrefSpec<String> cachedLicenseStatePreference;
    public final PrefSpec<String> remixIdPreference;
    public final PrefSpec<String> designIdPreference;

    public FlavorPreferenceDefaults(DeviceConfig preferenceDefaultsProvider, FlavorConfig flavorConfig) {
        super(preferenceDefaultsProvider);

        // Example with DefaultFlavorConfig: pref_default_design_id defaults to "spinner_32" and
        // pref_default_remix_id to "spinner_32_color_2".
        designIdPreference = new PrefSpec<>(
                "pref_default_design_id",
                flavorConfig.getSpinnerIcon()
        );
        remixIdPreference = new PrefSpec<>(
                "pref_default_remix_id",
                flavorConfig.getSpinnerColorIcon()
        );

        // Default for "pref_monetization_method", built from the upgrade source but not kept
        String monetizationMethod = flavorConfig.getUpgradeSource().name();
        PrefSpec.Default monetizationMethodDefault = new PrefSpec.Default(monetizationMethod);

        exposeUserAccountPreference = new PrefSpec<>(
                "pref_expose_user_account",
                flavorConfig.isPremiumOnly()
        );
        // With DefaultFlavorConfig, the default is the device id followed by ".-1".
        cachedLicenseStatePreference = new PrefSpec<>(
                "pref_cached_license_state",
                flavorConfig.getDeviceScopedId()
        );
    }

    @SuppressWarnings("UnnecessaryParentheses")
    @Override
    public PrefSpec<String> getDefaultDesignId() {
        return (designIdPreference);
    }

    @SuppressWarnings("UnnecessaryParentheses")
    @Override
    public PrefSpec<String> getDefaultRemixId() {
        return (remixIdPreference);
    }

    @Override
    public PrefSpec<Boolean> getExposeUserAccount() {
        return exposeUserAccountPreference;
    }

    @Override
    public PrefSpec<String> getCachedLicenseState() {
        return cachedLicenseStatePreference;
    }
}
