/*
 * Image loaded from a file URI string, which serves unchanged as its source and so as its cache
 * key through Image.key. Equality and hash use only fileUri, compared null-safely with null
 * hashing to 0, and the no-argument form stores the empty string.
 */
package image;

import app.factory.StringBuilderUtils;

public final class FileUriImage extends Image {
    public final String fileUri;

    @Override
    public String getSource() {
        return this.fileUri;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FileUriImage) {
                FileUriImage fileUriImage = (FileUriImage) obj;
                return kotlin.jvm.internal.Intrinsics.areEqual(this.fileUri, fileUriImage.fileUri);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.fileUri;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FileUriImage(fileUri=");
        return StringBuilderUtils.appendPair(sb, this.fileUri, ")");
    }

    public FileUriImage() {
        this("");
    }

    public FileUriImage(String fileUri) {
        super(null);
        this.fileUri = fileUri;
    }
}
