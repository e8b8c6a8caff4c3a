/*
 * Immutable value pairing a media kind with its download URL; two entries are equal when both the
 * kind and the URL match, and serialization carries both fields.
 */
package remix;

import java.io.Serializable;
import java.util.Objects;

import telmeto.wallpapers.model.MediaType;

/** One media file of a remix layer: its kind and where it is downloaded from. */
public final class MediaEntry implements Serializable {
    public final MediaType type;
    public final String url;

    public MediaEntry(MediaType type, String url) {
        // Both arguments are checked before they are assigned, so a null type or url is rejected
        // here and equals and hashCode never meet null fields.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        this.type = type;
        this.url = url;
    }

    public MediaType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof MediaEntry && type == ((MediaEntry) o).type && url.equals(((MediaEntry) o).url));
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, url);
    }

    @Override
    public String toString() {
        return "MediaEntry(" + type + ", " + url + ")";
    }
}
