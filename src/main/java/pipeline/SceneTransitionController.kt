package pipeline

import model.RenderContext

/**
 * Runs the renderer's transitions: from the current scene to the next (started by startTransition
 * once the next scene exists, prepared per remix by prepare), the loading transition, and the
 * switch between light and dark scenes.
 */
interface SceneTransitionController {
    fun prepare(remix: RenderContext)

    fun startTransition()

    fun onSceneModeChanged()

    fun onTransitionStateChanged(enabled: Boolean, animate: Boolean)

    fun setLoadingTransitionEnabled(enabled: Boolean)
}
