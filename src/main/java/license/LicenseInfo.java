/*
 * Immutable holder of a licence state integer, exposed under two field names that always hold the
 * same value. Equality and hash use licenseState alone, the hash being the state value itself, and
 * any int, negatives included, is accepted unchecked.
 */
package license;

import ad.StringBuilderUtil;
import app.factory.StringBuilders;

public final class LicenseInfo {
    public final int licenseState;

    /** The licence state, by the name the licence screens read it. */
    public final int code;

    public LicenseInfo(int licenseState) {
        this.licenseState = licenseState;
        this.code = licenseState;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LicenseInfo) {
                LicenseInfo licenseInfo = (LicenseInfo) obj;
                return this.licenseState == licenseInfo.licenseState;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.licenseState;
    }

    public String toString() {
        return StringBuilderUtil.appendPair(StringBuilders.create("LicenseInfo(licenseState="), this.licenseState, ")");
    }
}
