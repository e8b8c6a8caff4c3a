/*
 * Value pair of system WallpaperColors and a ColorPalette, equal when both fields are equal;
 * either field may be null.
 */
package app.render.scene;

import android.app.WallpaperColors;

import app.factory.StringBuilders;
import kotlin.jvm.internal.Intrinsics;
import palette.ColorPalette;

public final class WallpaperPalette {
    public final WallpaperColors colors;
    public final ColorPalette palette;

    public WallpaperPalette(WallpaperColors wallpaperColors, ColorPalette colorPalette) {
        this.colors = wallpaperColors;
        this.palette = colorPalette;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal to itself. Any other object must be a WallpaperPalette with
        // equal colors and palette, and a null field matches only null.
        if (this != obj) {
            if (obj instanceof WallpaperPalette) {
                WallpaperPalette wallpaperPalette = (WallpaperPalette) obj;
                if (Intrinsics.areEqual(this.colors, wallpaperPalette.colors) && Intrinsics.areEqual(this.palette, wallpaperPalette.palette)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        WallpaperColors wallpaperColors = this.colors;
        // A null field hashes as 0, and the two hashes combine as 31 × colors hash + palette hash,
        // consistent with equals.
        int result = (wallpaperColors != null ? wallpaperColors.hashCode() : 0) * 31;
        ColorPalette colorPalette = this.palette;
        return result + (colorPalette != null ? colorPalette.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringBuilders.create("WallpaperPalette(colors=").append(this.colors).append(", palette=").append(this.palette).append(")").toString();
    }
}
