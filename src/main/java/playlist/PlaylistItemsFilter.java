package playlist;

import model.WallpaperRef;

/**
 * Decides which designs take part in automatic wallpaper picks (the shuffle and the tier
 * controller's fallback search).
 */
public interface PlaylistItemsFilter {
    /** True when the design may be picked. */
    boolean filterItem(WallpaperRef design);
}
