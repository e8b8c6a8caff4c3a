/*
 * Image whose source is an audio URL string; getSource, and so the cache key from Image.key,
 * returns that string unchanged. Equality and hash use only audioUrl, compared null-safely with
 * null hashing to 0, and the no-argument constructor stores the empty string.
 */
package image;

import app.factory.StringBuilderUtils;
import app.factory.StringBuilders;

public final class AudioUrlImage extends Image {
    public final String audioUrl;

    @Override
    public String getSource() {
        return this.audioUrl;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AudioUrlImage) {
                AudioUrlImage audioUrlImage = (AudioUrlImage) obj;
                // areEqual treats two nulls as equal and otherwise calls equals on the first
                // value.
                return kotlin.jvm.internal.Intrinsics.areEqual(this.audioUrl, audioUrlImage.audioUrl);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.audioUrl;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        return StringBuilderUtils.appendPair(StringBuilders.create("AudioUrlImage(audioUrl="), this.audioUrl, ")");
    }

    public AudioUrlImage() {
        this("");
    }

    public AudioUrlImage(String audioUrl) {
        super(null);
        this.audioUrl = audioUrl;
    }
}
