/*
 * Value type wrapping a non-empty app-open ad unit id, with equality, hashing and string form
 * based only on that id.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdUnitId {
    public final String id;

    public AppOpenAdUnitId(String id) {
        this.id = id;
        // An empty id fails with IllegalArgumentException; a null id fails earlier, at the
        // length() call.
        if (!(id.length() > 0)) {
            String message = "Failed requirement.";
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public String toString() {
        return "AppOpenAdUnitId(id=" + this.id + ')';
    }

    @Override
    public int hashCode() {
        String id = this.id;
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AppOpenAdUnitId) {
                AppOpenAdUnitId other = (AppOpenAdUnitId) o;
                // Intrinsics.areEqual compares the two ids null-safely.
                if (Intrinsics
                        .areEqual(this.id, other.id)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
