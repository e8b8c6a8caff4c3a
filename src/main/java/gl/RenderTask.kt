package gl

/**
 * Work for the render thread (queued on the render surface). highPriority tasks are GL resource
 * work that should run before the next frame is drawn.
 */
class RenderTask @JvmOverloads constructor(
    private val runnable: Runnable,
    val highPriority: Boolean = false
) : Runnable {
    override fun run() {
        runnable.run()
    }
}
