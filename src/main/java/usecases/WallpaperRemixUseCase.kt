package usecases

import app.wallpaper.repo.WallpaperRepository
import current.wallpaper.CurrentWallpaperManager
import model.CreditsModel
import model.RenderContext
import usecase.ResultUseCase
import javax.inject.Inject

/**
 * The remix the root feed's remix card offers: the remix with the id given, or, without an id, a
 * random remix of the catalogue other than the current wallpaper. Fails when the catalogue has none.
 */
open class WallpaperRemixUseCase @Inject constructor(
    val wallpaperRepository: WallpaperRepository,
    val currentWallpaperManager: CurrentWallpaperManager
) : ResultUseCase<RenderContext>() {

    override fun execute(parameters: Any?): RenderContext {
        if (parameters is CreditsModel.CreditId) {
            return wallpaperRepository.getRemix(parameters)
                ?: throw IllegalArgumentException("No remix $parameters")
        }
        val currentId = currentWallpaperManager.currentWallpaper().value?.id
        val candidates = wallpaperRepository.getAllRemixes().filter { it.id != currentId }
        return candidates.randomOrNull() ?: wallpaperRepository.getAllRemixes().firstOrNull()
            ?: throw IllegalStateException("The catalogue has no remixes")
    }
}
