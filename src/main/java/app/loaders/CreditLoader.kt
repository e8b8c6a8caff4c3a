package app.loaders

import androidx.lifecycle.MutableLiveData
import app.wallpaper.repo.WallpaperRepository
import model.CreditsModel.CreditId
import model.RenderContext
import java.util.concurrent.Executor

/** Looks a remix up in the catalogue off the main thread and posts it (null when unknown). */
class CreditLoader(private val wallpaperRepository: WallpaperRepository, val executor: Executor) {
    fun load(creditId: CreditId, target: MutableLiveData<RenderContext?>) {
        executor.execute { target.postValue(wallpaperRepository.getRemix(creditId)) }
    }
}
