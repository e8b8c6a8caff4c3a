/*
 * An immutable value that pairs two strings. Equality, hash code and text form all use both
 * fields, so two instances built from the same strings behave as one map key or set member.
 */
package prefs;

/**
 * The companion app this flavor pairs with, as the flavor bindings resolve it: its application id
 * and its flavor name.
 */
public final class PrefsConfig {

    public final String applicationId;
    public final String flavor;

    public PrefsConfig(String applicationId, String flavor) {
        this.applicationId = applicationId;
        this.flavor = flavor;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getFlavor() {
        return flavor;
    }

    /**
     * Objects.equals treats two null fields as equal, and instanceof rejects null and every type
     * other than PrefsConfig.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrefsConfig)) return false;
        PrefsConfig that = (PrefsConfig) other;
        return java.util.Objects.equals(applicationId, that.applicationId)
                && java.util.Objects.equals(flavor, that.flavor);
    }

    /**
     * Objects.hash over the same two fields gives equal configs equal hashes; a null field hashes
     * as 0.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(applicationId, flavor);
    }

    @Override
    public String toString() {
        return "PrefsConfig(applicationId=" + applicationId + ", flavor=" + flavor + ")";
    }
}
