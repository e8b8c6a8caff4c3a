package upgrade;

import android.app.Activity;

import app.utils.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import store.AppStoreDescriptor;

/**
 * An [ActivityLauncher] that opens the app store page of the license key application.
 */
public final class LicenseKeyLauncher implements ActivityLauncher {

    /**
     * The application ID to open.
     */
    public final String licenseKeyApplicationId;

    /**
     * The app store information.
     */
    public final AppStoreDescriptor billing;

    /**
     * Only the application ID is checked for null; billing is passed on as given.
     */
    public LicenseKeyLauncher(String licenseKeyApplicationId, AppStoreDescriptor billing) {
        Intrinsics.checkNotNullParameter(licenseKeyApplicationId, "licenseKeyApplicationId");
        this.licenseKeyApplicationId = licenseKeyApplicationId;
        this.billing = billing;
    }

    @Override
    public boolean launch(Activity activity) {
        // It returns true whenever openAppStoreForPackage returns without throwing.
        AppUtilsKt.openAppStoreForPackage(activity, billing, licenseKeyApplicationId, null, 4);
        return true;
    }
}
