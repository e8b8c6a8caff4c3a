package telmeto.render.renderer;

/**
 * How far the renderer has loaded its wallpaper, as the UI shows it (the renderer's name for it is
 * RenderState). The order matters: callers compare ordinals (2 is LOADED).
 */
public enum LoadState {
    NOT_LOADED,
    UPDATING,
    LOADED,
    ERROR
}
