package app.loaders

import androidx.lifecycle.MutableLiveData
import app.wallpaper.repo.WallpaperRepository
import model.CreditsModel.CreditType
import model.RenderContext
import java.util.concurrent.Executor

/**
 * Loads the remixes of a design into [target]; callers run a [CreditTypeLoadTask] on [executor]
 * so the catalogue is read off the main thread.
 */
class CreditTypeLoader(
    private val wallpaperRepository: WallpaperRepository,
    val executor: Executor,
    private val target: MutableLiveData<List<RenderContext>>
) {
    /** Reads the design's remixes now (on the calling thread) and posts them. */
    fun loadNow(creditType: CreditType) {
        target.postValue(wallpaperRepository.getRemixesForDesign(creditType) ?: emptyList())
    }
}
