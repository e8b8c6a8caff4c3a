package usecases

import app.wallpaper.repo.WallpaperRepository
import favorites.FavoritesRepository
import javax.inject.Inject
import model.RenderContext
import usecase.UseCase

/**
 * The user's favourite remixes, newest first; favourites no longer in the catalogue are left out.
 * Called with a result LiveData (UseCase.invoke), it loads on the use case's executor and posts
 * Loading, then Success or Error, there.
 */
open class GetFavoriteWallpaperAssetsUseCase @Inject constructor(
    val wallpaperRepository: WallpaperRepository,
    val favoritesRepository: FavoritesRepository
) : UseCase() {

    override fun execute(parameters: Any?): List<RenderContext> =
        favoritesRepository.favorites().value.orEmpty().mapNotNull { id -> wallpaperRepository.getRemix(id) }
}
