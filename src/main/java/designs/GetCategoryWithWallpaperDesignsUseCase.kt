package designs

import app.wallpaper.repo.WallpaperRepository
import javax.inject.Inject
import model.CreditsModel.CategoryId
import usecase.ResultUseCase

/**
 * Loads one category with its designs and their remixes from the wallpaper repository (memory,
 * database or bundled catalogue). Run through a UseCaseRunnable, it posts Loading, then Success or
 * Error, to [result]. Its parameter is the CategoryId.
 */
open class GetCategoryWithWallpaperDesignsUseCase @Inject constructor(
    val wallpaperRepository: WallpaperRepository
) : ResultUseCase<CategoryWithWallpaperDesigns>() {

    override fun execute(parameters: Any?): CategoryWithWallpaperDesigns {
        val categoryId = parameters as CategoryId
        val category = wallpaperRepository.getCategory(categoryId)
            ?: throw NoSuchElementException("No category $categoryId")
        val designs = wallpaperRepository.getDesignsForCategory(categoryId) ?: emptyList()
        val wallpapers = designs.associate { design ->
            design.id to (wallpaperRepository.getRemixesForDesign(design.id) ?: emptyList())
        }
        // A design's own default remix is kept when it has one; otherwise its first remix shows.
        val withDefaults = designs.map { design ->
            if (design.defaultRemix != null) design else design.withDefaultRemix(wallpapers[design.id]?.firstOrNull())
        }
        return CategoryWithWallpaperDesigns(category, withDefaults, wallpapers)
    }
}
