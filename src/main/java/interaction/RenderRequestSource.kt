package interaction

import androidx.lifecycle.LiveData

/** Emits whenever the wallpaper should draw a new frame because of user interaction. */
interface RenderRequestSource {
    val renderRequests: LiveData<Unit>
}
