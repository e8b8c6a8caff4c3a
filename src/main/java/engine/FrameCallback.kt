package engine

/** Called on the render thread before each frame is drawn, with the frame time (System.nanoTime base). */
fun interface FrameCallback {
    fun doFrame(frameTimeNanos: Long)
}
