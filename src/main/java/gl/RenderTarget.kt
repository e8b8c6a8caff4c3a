package gl

/** An offscreen frame buffer the renderer can draw into (a texture of width x height). */
class RenderTarget(val frameBufferId: Int, val textureId: Int, val width: Int, val height: Int)
