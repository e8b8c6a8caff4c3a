package gl

import android.graphics.Bitmap
import app.graphics.Session

/** Uploads bitmaps as GL textures; call on the render thread. label names the texture in logs. */
interface TextureFactory {
    fun createTexture(bitmap: Bitmap, label: String): Session
}
