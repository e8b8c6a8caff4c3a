package app.render.scene2

import android.graphics.Bitmap

/**
 * The two bitmaps of a masked layer: first is the mask, second the base picture. Either may be
 * null when it could not be loaded; both are cleared once the layer has been built from them.
 */
class BitmapPair(var first: Bitmap?, var second: Bitmap?)
