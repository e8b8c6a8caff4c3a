package geometry;

/** Extent (in screen pixels) of the scene content a drag started on. */
public final class SceneBounds {
    public final float minX;
    public final float minY;
    public final float maxX;
    public final float maxY;

    public SceneBounds(float minX, float minY, float maxX, float maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }
}
