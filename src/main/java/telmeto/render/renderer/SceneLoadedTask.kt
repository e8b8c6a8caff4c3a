package telmeto.render.renderer

import scene.SceneLoadState

/**
 * Publishes the outcome of a scene load on the render thread: LOADED or ERROR becomes the
 * renderer's loading state, held back while a transition to the next scene runs (it is published
 * when the transition ends, see SceneRenderer.replaceNextScene).
 */
class SceneLoadedTask(private val renderer: SceneRenderer, private val state: SceneLoadState) : Runnable {
    override fun run() {
        val result = when (state) {
            SceneLoadState.Loaded -> RenderState.LOADED
            SceneLoadState.Error -> RenderState.ERROR
            SceneLoadState.Loading -> return
        }
        if (renderer.nextScene != null) {
            renderer.wallpaperLoadingStatePendingTransition = result
        } else {
            renderer.setWallpaperLoaded(result)
        }
        renderer.requestRenderIfRunning()
    }
}
