/*
 * A value holder for a layer image's pixel width and height, compared and hashed by both values.
 */
package app.zoom;

public final class RenderTransformer {

    public final int layerImageWidth;
    public final int layerImageHeight;

    public RenderTransformer(int layerImageWidth, int layerImageHeight) {
        this.layerImageWidth = layerImageWidth;
        this.layerImageHeight = layerImageHeight;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance returns true at once; otherwise only another RenderTransformer with
        // equal width and height matches, and null fails the instanceof test.
        if (this != o) {
            if (o instanceof RenderTransformer) {
                RenderTransformer other = (RenderTransformer) o;
                if (layerImageWidth == other.layerImageWidth && layerImageHeight == other.layerImageHeight) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields feed the hash, so equal objects hash alike, e.g. 1080x1920 gives 33480 +
        // 1920 = 35400.
        return layerImageWidth * 31 + layerImageHeight;
    }

    @Override
    public String toString() {
        return new StringBuilder("RenderTransformer(layerImageWidth=").append(layerImageWidth)
                .append(", layerImageHeight=").append(layerImageHeight).append(")").toString();
    }
}
