/*
 * A snapshot of the wallpapers on screen: the home-screen remix, which is always present, with its
 * optional design, plus a flag and an optional remix and design for the lock screen. Equality and
 * hashing cover all five fields.
 */
package model;

/**
 * What is on screen: the home-screen remix and its design, and, when the lock screen shows
 * something else, the lock-screen remix and design.
 */
public final class WallpaperSummary {
    public final RenderContext remix;
    public final WallpaperRef wallpaper;
    public final boolean hasLockScreenWallpaper;
    public final RenderContext lockRemix;
    public final WallpaperRef lockWallpaper;

    public WallpaperSummary(RenderContext remix, WallpaperRef wallpaper, boolean hasLockScreenWallpaper,
                            RenderContext lockRemix, WallpaperRef lockWallpaper) {
        // Only the home-screen remix is checked, and a null one fails here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remix, "remix");
        this.remix = remix;
        this.wallpaper = wallpaper;
        // The flag is kept as given and is not checked against lockRemix or lockWallpaper.
        this.hasLockScreenWallpaper = hasLockScreenWallpaper;
        this.lockRemix = lockRemix;
        this.lockWallpaper = lockWallpaper;
    }

    /**
     * Returns the same remix as getRemix().
     */
    public final RenderContext getRenderContext() {
        return this.remix;
    }

    public final RenderContext getRemix() {
        return this.remix;
    }

    public final WallpaperRef getWallpaper() {
        return this.wallpaper;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WallpaperSummary)) return false;
        WallpaperSummary o = (WallpaperSummary) obj;
        return remix.equals(o.remix) && java.util.Objects.equals(wallpaper, o.wallpaper)
                && hasLockScreenWallpaper == o.hasLockScreenWallpaper && java.util.Objects.equals(lockRemix, o.lockRemix)
                && java.util.Objects.equals(lockWallpaper, o.lockWallpaper);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(remix, wallpaper, hasLockScreenWallpaper, lockRemix, lockWallpaper);
    }

    @Override
    public String toString() {
        // The flag and lockWallpaper are left out of this text, so two unequal summaries can print
        // alike.
        return "WallpaperSummary(remix=" + remix + ", wallpaper=" + wallpaper + ", lockRemix=" + lockRemix + ")";
    }
}
