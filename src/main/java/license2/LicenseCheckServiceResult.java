/*
 * Value pair of a request key and an integer result code, as parsed from an external app's reply;
 * equality and hashing cover both fields.
 */
package license2;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseCheckServiceResult {
    public final String requestKey;

    public final int result;

    @Override
    public String toString() {
        return "LicenseCheckServiceResult(requestKey=" + this.requestKey + ", result=" + this.result + ')';
    }

    @Override
    public int hashCode() {
        String requestKey = this.requestKey;
        int hash = requestKey != null ? requestKey.hashCode() : 0;
        // Hash is 31 * keyHash + result; for example, a null key with result 7 hashes to 0 * 31 +
        // 7 = 7.
        hash = hash * 31 + this.result;
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LicenseCheckServiceResult) {
                LicenseCheckServiceResult other = (LicenseCheckServiceResult) o;
                // Both fields must match; keys are compared null-safely.
                if (Intrinsics.areEqual(this.requestKey, other.requestKey) && this.result == other.result) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public LicenseCheckServiceResult(String requestKey, int result) {
        this.requestKey = requestKey;
        this.result = result;
    }
}
