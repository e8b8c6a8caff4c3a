/*
 * Every stage is a final field created along with the pipeline, so all users of one pipeline share
 * the same stage objects.
 */
package app.gl.render;

/**
 * Holds one instance of each drawing stage.
 */
public final class RenderPipeline {
    public final PrimaryStage primaryStage = new PrimaryStage();
    public final TextureQuad secondaryStage = new TextureQuad();
    public final TertiaryStage tertiaryStage = new TertiaryStage();
    public final OverlayStage overlayStage = new OverlayStage();
    public final DualTextureQuad maskStage = new DualTextureQuad();

    public final SolidShape textureStage = new SolidShape();

    public final BlendStage blendStage = new BlendStage();
    public final FadeStage fadeStage = new FadeStage();
    public final OutlineStage outlineStage = new OutlineStage();
    /**
     * Starts false; nothing in this class sets it.
     */
    public boolean initialized;
}
