package app.loaders

import androidx.lifecycle.MutableLiveData
import app.loading.DraftLoadRequest
import app.wallpaper.repo.WallpaperRepository
import logging.Logger
import model.RenderContext
import java.util.concurrent.Executor

/**
 * Loads the remix of a draft off the main thread. A draft whose remix is not in the catalogue is
 * built from its bucket, the image the draft was made from; with neither, null is posted.
 */
class DraftLoader(private val wallpaperRepository: WallpaperRepository, val executor: Executor) {
    fun load(request: DraftLoadRequest, target: MutableLiveData<RenderContext?>) {
        executor.execute {
            val remix = wallpaperRepository.getRemix(request.creditId)
                ?: request.draftData?.let { wallpaperRepository.createLocalRemix(it.value) }
            if (remix == null) {
                Logger.log("Draft ${request.creditId} could not be loaded")
            }
            target.postValue(remix)
        }
    }
}
