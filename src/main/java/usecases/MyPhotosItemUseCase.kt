package usecases

import app.wallpaper.repo.WallpaperRepository
import usecase.ResultUseCase
import javax.inject.Inject

/**
 * The "My photos" tile of the root feed: makes a remix of the picked image (its content uri, the
 * parameter) and answers the remix id, which the feed then selects.
 */
open class MyPhotosItemUseCase @Inject constructor(
    val wallpaperRepository: WallpaperRepository
) : ResultUseCase<String>() {

    override fun execute(parameters: Any?): String {
        val uri = requireNotNull(parameters as? String) { "A photo uri is required" }
        val remix = wallpaperRepository.createLocalRemix(uri)
            ?: throw IllegalStateException("The photo cannot be read")
        return remix.id.value
    }
}
