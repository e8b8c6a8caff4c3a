package telmeto.render.renderer

/** Extra drawing a renderer adds over its scene; NONE draws the scene only. */
enum class RenderMode {
    NONE
}
