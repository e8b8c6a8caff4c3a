/*
 * Pairs a view with a mutable in-use flag, and both fields take part in equality and hashing.
 * Flipping inUse changes hashCode, so an instance used as a hash key or set member cannot be found
 * again after the flag changes.
 */
package solmenix;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class InnerLabelViewWrapper {
    public final View view;
    public boolean inUse;

    public InnerLabelViewWrapper(View view, boolean bl) {
        this.view = view;
        this.inUse = bl;
    }

    public String toString() {
        return "InnerLabelViewWrapper(view=" + this.view + ", inUse=" + this.inUse + ")";
    }

    public int hashCode() {
        int result = this.view != null ? this.view.hashCode() : 0;
        int bl = this.inUse ? 1 : 0;
        if (bl != 0) {
            bl = 1;
        }
        // Example: a view hashing to 7 with inUse true gives 7 * 31 + 1 = 218. A null view with
        // inUse false gives 0.
        return result * 31 + bl;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof InnerLabelViewWrapper) {
                InnerLabelViewWrapper innerLabelViewWrapper = (InnerLabelViewWrapper) object;
                // The views are compared with equals after a null check, not by reference alone.
                if (Intrinsics.areEqual(this.view, innerLabelViewWrapper.view) && this.inUse == innerLabelViewWrapper.inUse) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
