/*
 * Supplies the fixed resources, icon names and switches of one app flavour by overriding
 * FlavorConfig. The constructor reads the companion-app strings once through StringRepository and
 * keeps them in a FlavorSettings. The logo settings are built lazily on the first getLogoConfig
 * call. The device-scoped id is the only value worked out on each call, from DeviceIdProvider.
 */
package flavor;

import telmeto.upgrade.UpgradeType;



import app.util.DeviceIdProvider;

import com.telmeto.swirlwalls.R;

import companion.FlavorSettings;

import logo.LogoConfig;

import kotlin.Lazy;

import strings.StringRepository;

public final class DefaultFlavorConfig extends FlavorConfig {

    public final FlavorSettings companionAppConfig;
    /**
     * Kotlin's lazy with no mode argument is synchronized, so LogoConfigProvider runs at most once
     * per instance, even when first calls race.
     */
    public final Lazy logoConfig = kotlin.LazyKt.lazy(LogoConfigProvider.INSTANCE);
    public final DeviceIdProvider deviceId;

    public DefaultFlavorConfig(
            String applicationId,
            DeviceIdProvider deviceId,
            StringRepository stringRepository) {

        this.deviceId = deviceId;
        // The strings are read once here, so getCompanionApp returns this same object, holding the
        // strings that were current at construction.
        this.companionAppConfig = new FlavorSettings(
                stringRepository.getString(R.string.companion_app_application_id),
                stringRepository.getString(R.string.companion_app_label),
                R.drawable.ic_companion_app_logo,
                stringRepository.getString(R.string.companion_app_intent_action),
                stringRepository.getString(R.string.companion_app_license_service_intent_action)
        );
    }

    @Override
    public Integer getPremiumFeaturesLayout() {
        return R.layout.view_all_premium_features_category_app;
    }

    @Override
    public int getLogoRes() {
        return R.drawable.ic_logo_xl;
    }

    @Override
    public Integer getOptionalLogoRes() {
        // Returning null replaces the base-class fallback, which would hand back getLogoRes.
        return null;
    }

    @Override
    public String getSpinnerIcon() {
        return "spinner_32";
    }

    @Override
    public String getFxMarkerIcon() {
        return "spinner_7_fx_marker";
    }

    @Override
    public String getSpinnerBackupIcon() {
        return "spinner_37b";
    }

    @Override
    public String getSpinnerColorIcon() {
        return "spinner_32_color_2";
    }

    @Override
    public UpgradeType getUpgradeSource() {
        return UpgradeType.FEATURE_METER;
    }

    @Override
    public boolean isInternalBuild() {
        return false;
    }

    @Override
    public int getAppIconRes() {
        return R.drawable.app_boot;
    }

    @Override
    public FlavorSettings getCompanionApp() {
        return companionAppConfig;
    }

    @Override
    public String getDeviceScopedId() {
        // Example: a device id of "abc" gives "abc.-1". FlavorPreferenceDefaults uses this string
        // as the default of pref_cached_license_state.
        return deviceId.getDeviceId() + ".-1";
    }

    @Override
    public boolean isPremiumOnly() {
        // Because this is false, the inherited requiresLicense is false and the
        // pref_expose_user_account default in FlavorPreferenceDefaults is false.
        return false;
    }

    @Override
    public String getFlavorName() {
        return "swirlwalls";
    }

    @Override
    public LogoConfig getLogoConfig() {
        return (LogoConfig) logoConfig.getValue();
    }
}
