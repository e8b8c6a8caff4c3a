package app.render.scene;

import androidx.lifecycle.y_2;

/**
 * A single shared holder, so every user reads and writes the same instance.
 */
public final class WallpaperSizeHolder extends y_2<WallpaperSize> {
    public static final WallpaperSizeHolder INSTANCE = new WallpaperSizeHolder();
}
