/*
 * Serializable wrapper around a remix's layer list; equality and hash follow the list, so the same
 * layers in a different order make a different value.
 */
package remix;

import java.io.Serializable;
import java.util.List;

/** The ordered layers of a layered remix. */
public final class WallpaperRemixItems implements Serializable {
    public final List<ItemIndexSource> entries;

    public WallpaperRemixItems(List<ItemIndexSource> entries) {
        // The list is stored as passed, not copied, and a null list is allowed by equals and
        // hashCode.
        this.entries = entries;
    }

    public final List<ItemIndexSource> getItems() {
        return this.entries;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof WallpaperRemixItems && java.util.Objects.equals(entries, ((WallpaperRemixItems) obj).entries);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(entries);
    }
}
