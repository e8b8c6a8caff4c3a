package telmeto.render.renderer

/** How the next scene replaces the current one: at once, or by fading through a blur. */
enum class SceneTransition {
    NONE,
    BLUR_FADE
}
