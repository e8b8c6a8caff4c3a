package usecases

import app.wallpaper.repo.WallpaperCollectionStore
import app.wallpaper.repo.WallpaperRepository
import javax.inject.Inject
import model.RenderContext
import usecase.UseCase

/**
 * The remixes the user has unlocked (the primary list of the collection store), in the store's
 * order; ids no longer in the catalogue are left out. Called with a result LiveData
 * (UseCase.invoke), it loads on the use case's executor and posts Loading, then Success or Error.
 */
open class GetUnlockedWallpapersUseCase @Inject constructor(
    val collectionStore: WallpaperCollectionStore,
    val wallpaperRepository: WallpaperRepository
) : UseCase() {

    override fun execute(parameters: Any?): List<RenderContext> =
        collectionStore.primaryLive.value.orEmpty().mapNotNull { id -> wallpaperRepository.getRemix(id) }
}
