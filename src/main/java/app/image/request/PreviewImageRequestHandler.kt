/*
 * Lets Picasso load preview artwork requested with the artwork_preview scheme. After the scheme
 * prefix is removed, an asset-prefixed path is turned into an image by CatalogueMapper. Any other
 * path is wrapped as an SVG or a plain URL image. The result is loaded through the repository into
 * the preview bucket, and the thread blocks until the bitmap is ready.
 */
package app.image.request

import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import com.squareup.picasso.RequestHandler.Result
import image.SvgUrlImage
import image.UrlImage
import image.bucket.ImageBucket
import image.repository.ImageRepository
import kotlinx.coroutines.runBlocking
import telmeto.wallpapers.network.model.CatalogueMapper

class PreviewImageRequestHandler(
    private val imageRepository: ImageRepository,
    private val previewImageBucket: ImageBucket,
) : RequestHandler() {

    override fun canHandleRequest(data: Request?): Boolean {
        return data?.uri?.scheme == "artwork_preview"
    }

    /**
     * A null request, URI or bitmap makes this return null rather than a Result.
     */
    override fun load(data: Request?, networkSkip: Int): Result? {
        return data?.uri?.let { uri ->
            uri.toString().let { url ->
                url.replace("artwork_preview://", "").let { path ->
                    // An asset reference names an SVG of the app's assets (see CatalogueMapper.toImage)
                    if (path.startsWith(CatalogueMapper.ASSET_PREFIX)) return@let CatalogueMapper.toImage(path)
                    // The SVG check looks at the full url, not the stripped path
                    if (url.contains(".svg")) SvgUrlImage(path) else UrlImage(path)
                }
            }
        }?.run {
            // runBlocking waits for the suspending load because load must hand back its Result
            // synchronously.
            runBlocking {
                imageRepository.loadImage(this@run, previewImageBucket)
            }
        }?.let { bitmap ->
            Result(bitmap, Picasso.LoadedFrom.DISK)
        }
    }

}
