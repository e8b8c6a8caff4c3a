package app.media;

/** A source an image can be exported from (see app.graphics.WallpaperRenderer#export). */
public interface ImageSource {
}
