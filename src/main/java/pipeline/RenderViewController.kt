package pipeline

import engine.FrameCallback
import gl.RenderTask

/** The render surface as a renderer drives it (implemented by RenderSurfaceBase). */
interface RenderViewController {
    fun requestRender()

    /** Runs task on the render thread before the next frame. */
    fun queueEvent(task: RenderTask)

    /** Called before each frame; null removes it. */
    fun setFrameCallback(callback: FrameCallback?)
}
