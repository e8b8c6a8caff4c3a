package companion;

import kotlin.jvm.internal.Intrinsics;

/**
 * The companion ("licence key") app of this flavour: its application id, label and logo, the
 * broadcast action of its app bridge, and the action of its licence service.
 */
public final class FlavorSettings implements license.LicenseDescriptor {

    public final String applicationId;

    public final String label;

    public final int logoRes;

    public final String intentAction;

    public final String licenseServiceIntentAction;

    /** The label, by the name the licence-key screens read it. */
    public final String appName;

    /** The application id, by the name the licence-key screens read it. */
    public final String packageName;

    /** The logo, by the name the licence-key screens read it. */
    public final int icon;

    public FlavorSettings(String applicationId, String label, int logoRes, String intentAction, String licenseServiceIntentAction) {
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        Intrinsics.checkNotNullParameter(label, "label");
        this.applicationId = applicationId;
        this.label = label;
        this.logoRes = logoRes;
        this.intentAction = intentAction;
        this.licenseServiceIntentAction = licenseServiceIntentAction;
        this.appName = label;
        this.packageName = applicationId;
        this.icon = logoRes;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getLabel() {
        return label;
    }

    /** The licence product's name: the companion app's label. */
    @Override
    public String getName() {
        return label;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public String getIntentAction() {
        return intentAction;
    }

    public String getLicenseServiceIntentAction() {
        return licenseServiceIntentAction;
    }

    @Override
    public String toString() {
        return "FlavorSettings(applicationId=" + applicationId + ", label=" + label + ", logoRes=" + logoRes
                + ", intentAction=" + intentAction + ", licenseServiceIntentAction=" + licenseServiceIntentAction + ")";
    }
}
