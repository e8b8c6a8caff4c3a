/*
 * Forwards each RenderContext from a LiveData to the wallpaper renderer. onCreate attaches the
 * observer with observeForever, which ignores the owner's started and resumed states, and
 * onDestroy removes it. Values therefore keep reaching the renderer from creation until
 * destruction.
 */
package telmeto.render.controller

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.RenderContext
import app.render.RenderViewController
import app.render.WallpaperRenderer

class RenderController(
    private val renderer: WallpaperRenderer,
    private var callbacks: RenderViewController,
    private val wallpaper: LiveData<RenderContext>,
) : DefaultLifecycleObserver {
    var visible: Boolean = false
    private var paused = false
    private lateinit var coroutineScope: CoroutineScope

    /**
     * Null emissions are skipped, so the renderer keeps its last wallpaper.
     */
    private val wallpaperObserver: Observer<RenderContext> = Observer {
        if (it != null) {
            renderer.setWallpaper(it)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Noop
    }

    override fun onDestroy(owner: LifecycleOwner) {
        wallpaper.removeObserver(wallpaperObserver)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Noop
    }

    override fun onPause(owner: LifecycleOwner) {
        // Noop
    }

    override fun onCreate(owner: LifecycleOwner) {
        coroutineScope = owner.lifecycleScope
        // The call runs on Dispatchers.Main because LiveData only accepts observer registration on
        // the main thread.
        coroutineScope.launch(Dispatchers.Main) {
            wallpaper.observeForever(wallpaperObserver)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Noop
    }
}
