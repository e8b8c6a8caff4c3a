package telmeto.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.module.GlideModule
import com.bumptech.glide.request.target.Target
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream
import kotlin.math.ceil

/**
 * The app's Glide module (declared in the manifest): Glide draws the SVG artwork of the wallpaper
 * API (SvgUrlImage) into bitmaps with AndroidSVG, as it decodes the other images.
 */
class SvgGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) = Unit

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.prepend(InputStream::class.java, Bitmap::class.java, SvgBitmapDecoder(glide.bitmapPool))
    }
}

/** An SVG document as a bitmap of the size asked for, else of the document's own size. */
class SvgBitmapDecoder(private val bitmapPool: BitmapPool) : ResourceDecoder<InputStream, Bitmap> {

    /** An SVG is XML text: it starts with '<' (after blanks), where the other image formats start with a binary signature. */
    override fun handles(source: InputStream, options: Options): Boolean {
        var c = source.read()
        while (c == ' '.code || c == '\t'.code || c == '\r'.code || c == '\n'.code || c == 0xEF || c == 0xBB || c == 0xBF) {
            c = source.read()
        }
        return c == '<'.code
    }

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<Bitmap>? {
        val svg = try {
            SVG.getFromInputStream(source)
        } catch (e: SVGParseException) {
            throw IOException("Cannot read the SVG", e)
        }
        val documentWidth = svg.documentWidth.takeIf { it > 0 } ?: svg.documentViewBox?.width() ?: return null
        val documentHeight = svg.documentHeight.takeIf { it > 0 } ?: svg.documentViewBox?.height() ?: return null
        val original = width == Target.SIZE_ORIGINAL || height == Target.SIZE_ORIGINAL
        val bitmapWidth = if (original) ceil(documentWidth).toInt() else width
        val bitmapHeight = if (original) ceil(documentHeight).toInt() else height
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(bitmapWidth / documentWidth, bitmapHeight / documentHeight)
        svg.renderToCanvas(canvas)
        return BitmapResource.obtain(bitmap, bitmapPool)
    }
}
