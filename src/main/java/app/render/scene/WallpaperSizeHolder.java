/*
 * Single shared LiveData through which a WallpaperSize is published and observed.
 */
package app.render.scene;

import androidx.lifecycle.MutableLiveData;

public final class WallpaperSizeHolder extends MutableLiveData<WallpaperSize> {
    public static final WallpaperSizeHolder INSTANCE = new WallpaperSizeHolder();
}
