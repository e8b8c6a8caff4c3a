package wallpaper;

import java.io.File;

/** The image file a wallpaper currently shows, as downloaded from url. */
public final class WallpaperFile {
    public final File file;
    public final String url;

    public WallpaperFile(File file, String url) {
        this.file = file;
        this.url = url;
    }
}
