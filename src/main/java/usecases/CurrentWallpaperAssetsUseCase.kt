package usecases

import androidx.lifecycle.MutableLiveData
import current.wallpaper.CurrentWallpaperManager
import model.WallpaperSummary
import resource.Resource
import usecase.UseCase
import javax.inject.Inject

/**
 * The system's current home (and lock) wallpaper as the root feed shows it. Reading the images
 * needs the storage permission; without it (or when they cannot be read) the use case fails.
 */
open class CurrentWallpaperAssetsUseCase @Inject constructor(
    val currentWallpaperManager: CurrentWallpaperManager
) : UseCase() {

    override fun execute(parameters: Any?): WallpaperSummary =
        currentWallpaperManager.getSystemWallpaper()
            ?: throw IllegalStateException("The system wallpaper cannot be read")

    /** Runs on the executor; posts Loading, then Success with the assets or Error, to result. */
    fun execute(parameters: Any?, result: MutableLiveData<Resource<WallpaperSummary>>) {
        invoke(parameters, result)
    }
}
