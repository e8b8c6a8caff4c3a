/*
 * Immutable width and height pair compared by value; LayerRenderer uses it as the layer image
 * size.
 */
package app.render.scene;

import app.factory.StringBuilders;
import text.StringBuilderEnd;

public final class WallpaperSize {
    public final int width;
    public final int height;

    public WallpaperSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WallpaperSize) {
                WallpaperSize wallpaperSize = (WallpaperSize) obj;
                if (this.width == wallpaperSize.width && this.height == wallpaperSize.height) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: 1080 × 1920 hashes to 1080 × 31 + 1920 = 35400, while 1920 × 1080 gives 60600.
        return this.width * 31 + this.height;
    }

    @Override
    public String toString() {
        return StringBuilderEnd.appendAndBuild(StringBuilders.create("WallpaperSize(width=").append(this.width).append(", height="), this.height, ")");
    }
}
