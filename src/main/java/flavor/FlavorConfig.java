/*
 * Abstract description of a build flavour. Subclasses must supply the logo and icon resources, the
 * spinner icon names, the upgrade source, the device-scoped id and the flags. A few optional
 * values have defaults here.
 */
package flavor;

import telmeto.upgrade.UpgradeType;

import companion.FlavorSettings;

import logo.LogoConfig;

public abstract class FlavorConfig {

    public abstract int getLogoRes();

    public abstract UpgradeType getUpgradeSource();

    public abstract boolean isInternalBuild();

    public abstract int getAppIconRes();

    public Integer getOptionalLogoRes() {
        // Flavours that don't override this reuse their main logo as the optional logo.
        return getLogoRes();
    }

    public abstract String getSpinnerIcon();

    public abstract String getFxMarkerIcon();

    public abstract String getSpinnerBackupIcon();

    public abstract String getSpinnerColorIcon();

    public abstract String getDeviceScopedId();

    public abstract boolean isPremiumOnly();

    public abstract String getFlavorName();

    /** Whether this flavour is only usable with a licence (the premium-only flavours). */
    public boolean requiresLicense() {
        return isPremiumOnly();
    }

    public Integer getPremiumFeaturesLayout() {
        // These three hooks default to null; a flavour that has the value overrides them, as
        // DefaultFlavorConfig does.
        return null;
    }

    public LogoConfig getLogoConfig() {
        return null;
    }

    public FlavorSettings getCompanionApp() {
        return null;
    }
}
