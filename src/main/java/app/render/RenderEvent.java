package app.render;

/**
 * The frame being drawn, handed from the renderer to the layers and their animation controllers
 * with each draw call.
 */
public class RenderEvent {
    /** Frame time in nanoseconds (System.nanoTime base). */
    public final long frameTimeNanos;

    public RenderEvent(long frameTimeNanos) {
        this.frameTimeNanos = frameTimeNanos;
    }
}
