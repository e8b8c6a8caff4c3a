// Stand-in for the Android 16 (API 36) platform class android.app.wallpaper.WallpaperDescription.
// Robolectric 4.18.1's ShadowWallpaperManager links against it, but the SDK 35 android-all jar the
// tests run on lacks it, so WallpaperManager.getInstance() failed with NoClassDefFoundError. Only
// the member that shadow calls is here.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {

    private final SparseArray<Rect> cropHints = new SparseArray<>();

    /** The crop of each screen orientation; none are set. */
    public SparseArray<Rect> getCropHints() {
        return cropHints;
    }
}
