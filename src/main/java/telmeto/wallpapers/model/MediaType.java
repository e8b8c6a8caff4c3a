package telmeto.wallpapers.model;

/** The kind of a media file a remix layer plays or shows. */
public enum MediaType {
    Image,
    Video,
    Audio
}
