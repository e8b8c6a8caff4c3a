package usecases

import app.wallpaper.repo.WallpaperRepository
import usecase.ResultUseCase
import javax.inject.Inject

/**
 * The groups of the root feed: every design of the catalogue, in catalogue order, with its remixes;
 * designs without remixes are left out. Run through usecase.UseCaseTask, it reports to [result].
 */
open class RootWallpaperGroupUseCase @Inject constructor(
    val wallpaperRepository: WallpaperRepository
) : ResultUseCase<List<WallpaperGroup>>() {

    override fun execute(parameters: Any?): List<WallpaperGroup> =
        wallpaperRepository.getAllDesigns().mapNotNull { design ->
            val remixes = wallpaperRepository.getRemixesForDesign(design.id).orEmpty()
            if (remixes.isEmpty()) null else WallpaperGroup(design, remixes)
        }
}
