package app.render.scene2

/**
 * Load state of one layer of a render node. The order matters: it maps by ordinal onto the
 * renderer's LoadState (NotLoaded, Loading = UPDATING, Error, Loaded).
 */
enum class RenderMode {
    NotLoaded,
    Loading,
    Error,
    Loaded
}
