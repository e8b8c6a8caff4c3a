/*
 * Immutable key and value pair that forms one argument of an analytics event. Equality, hashing
 * and text form are all built from both fields, so two arguments with the same key and value are
 * interchangeable in lists and sets.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEventArgument {
    public final String key;
    public final String value;
    
    public AnalyticsEventArgument(String key, String value) {
        // Only value is checked for null. A null key is accepted: equals treats two null keys as
        // equal, and hashCode hashes a null key as 0.
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }
    
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnalyticsEventArgument)) return false;
        
        AnalyticsEventArgument item = (AnalyticsEventArgument) other;
        return Intrinsics.areEqual(key, item.key) && Intrinsics.areEqual(value, item.value);
    }
    
    public int hashCode() {
        String k = key;
        int result = k != null ? k.hashCode() : 0;
        return 31 * result + (value != null ? value.hashCode() : 0);
    }
    
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AnalyticsEventArgument(key=");
        sb.append(key);
        sb.append(", value=");
        sb.append(value);
        sb.append(")");
        return sb.toString();
    }
}
