package wallpaper;

/** Where a wallpaper's remix preview image comes from: its id, its URL and its image type. */
public final class RemixImageSource {
    public final String id;
    public final String url;
    public final String type;

    public RemixImageSource(String id, String url, String type) {
        this.id = id;
        this.url = url;
        this.type = type;
    }
}
