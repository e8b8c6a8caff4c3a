package designs

import app.wallpaper.repo.WallpaperRepository
import javax.inject.Inject
import model.CreditsModel.CategoryId
import usecase.ResultUseCase

/**
 * Swipe-to-refresh of a category: forces a catalogue refresh from the network, then loads the
 * category again as [GetCategoryWithWallpaperDesignsUseCase] does. Posts Loading, then Success or
 * Error, to [result].
 */
open class UpdateCategoryWithWallpaperDesignsUseCase @Inject constructor(
    val wallpaperRepository: WallpaperRepository,
    val getCategoryWithWallpaperDesignsUseCase: GetCategoryWithWallpaperDesignsUseCase
) : ResultUseCase<CategoryWithWallpaperDesigns>() {

    override fun execute(parameters: Any?): CategoryWithWallpaperDesigns {
        wallpaperRepository.refreshAllIfNeeded(true)
        return getCategoryWithWallpaperDesignsUseCase.execute(parameters as CategoryId)
    }
}
