package transform

import android.view.View
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer

/**
 * Scales carousel items by their distance from the centre: the centred item is drawn at
 * minScale + scaleDelta, an item one place away at minScale.
 */
class ScaleTransformer : DiscreteScrollItemTransformer {

    var minScale: Float = 0.8f

    var scaleDelta: Float = 0.2f

    override fun transformItem(item: View, position: Float) {
        val closeness = 1f - minOf(1f, kotlin.math.abs(position))
        val scale = minScale + scaleDelta * closeness
        item.pivotX = item.width / 2f
        item.pivotY = item.height / 2f
        item.scaleX = scale
        item.scaleY = scale
    }
}
