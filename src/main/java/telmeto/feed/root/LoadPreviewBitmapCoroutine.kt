/*
 * Loads a file-URI image through the repository's preview bucket and assigns the result to the
 * wallpaper bitmap.
 */
package telmeto.feed.root

import image.FileUriImage

suspend fun LaunchWithQuery.LoadPreviewBitmapCoroutine(resource: String) {
    wallpaper
        .bitmap = viewModel
        .imageRepository
        .load(
            image = FileUriImage(resource),
            bucket = viewModel.previewBucket
        )
}
