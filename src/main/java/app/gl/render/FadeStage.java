package app.gl.render;

/**
 * One of the drawing stages RenderPipeline holds an instance of. No drawing code in the app
 * reaches this stage, so it carries no shader state.
 */
public final class FadeStage {
}
