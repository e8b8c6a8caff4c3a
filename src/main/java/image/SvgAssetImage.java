/*
 * Image for an SVG file bundled in the app's assets, identified by its file name, which is also
 * the source and cache key. Both constructors reject a name beginning with http and point callers
 * to SvgUrlImage; equality and hash use only the file name.
 */
package image;

import app.factory.StringBuilderUtils;

public final class SvgAssetImage extends Image {
    public final String fileName;

    @Override
    public String getSource() {
        return this.fileName;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SvgAssetImage) {
                SvgAssetImage svgAssetImage = (SvgAssetImage) obj;
                return kotlin.jvm.internal.Intrinsics.areEqual(this.fileName, svgAssetImage.fileName);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.fileName;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SvgAssetImage(fileName=");
        return StringBuilderUtils.appendPair(sb, this.fileName, ")");
    }

    public SvgAssetImage() {
        super(null);
        this.fileName = "";
        // The empty name cannot begin with http, so this constructor returns normally.
        if (!kotlin.text.StringsKt.startsWith(this.fileName, "http", false)) {
            return;
        }
        throw new IllegalArgumentException("SvgAssetImage is for assets in the /assets folder, but this fileName appears to be a URL. Use SvgUrlImage instead.".toString());
    }

    public SvgAssetImage(String fileName) {
        super(null);
        // A null name throws here before anything is stored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.fileName = fileName;
        // A case-sensitive prefix test: "httpicon.svg" is rejected as well, while "HTTP.svg" and
        // "icons/a.svg" pass.
        if (fileName.startsWith("http")) {
            throw new IllegalArgumentException("SvgAssetImage is for assets in the /assets folder, but this fileName appears to be a URL. Use SvgUrlImage instead.");
        }
    }
}
