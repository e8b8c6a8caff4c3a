/*
 * Runs on the IO dispatcher: calls block for a mask/base bitmap pair, tracks the pair, runs each
 * bitmap through the optional processor, then submits a task that builds the layer surface under
 * lock and marks the layer Loaded. A missing bitmap sets the layer to Error. Cancellation after
 * block leaves the layer untouched.
 */
package app.render.scene2

import remix.ItemIndexSource
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun RenderNode.loadBitmapMaskPairCoroutine(
    block: suspend () -> BitmapPair,
    layerIndex: Int,
    layerConfig: ItemIndexSource
) = withContext(Dispatchers.IO) {

    val pair = block()
    // If the coroutine was cancelled while block ran, nothing is tracked or submitted and the
    // layer state stays as it was.
    if (!isActive) {
        return@withContext
    }

    val maskBitmap = pair.first
    val baseBitmap = pair.second
    if (maskBitmap == null || baseBitmap == null) {
        setLayerState(layerIndex, RenderMode.Error)
        return@withContext
    } else {
        // Track the loaded pair by its layer index
        update { loadedPairs[layerIndex] = WeakReference(pair) }
    }

    // Process both bitmaps before handing them to the executor
    var shape = state.processor?.process(maskBitmap, state.imageBucket)
    // With no processor, both shape and shade stay null and are passed to the layer creator as
    // null.
    var shade = state.processor?.process(baseBitmap, state.imageBucket)

    pendingTasks.add(state.executor.submit(Runnable {
        // The bitmaps can be recycled between submission and execution; such a layer becomes Error
        // instead of being built.
        if (pair.first?.isRecycled == true || pair.second?.isRecycled == true) {
            setLayerState(layerIndex, RenderMode.Error)
            return@Runnable
        }

        synchronized(lock) {
            // Checked under the lock, so a released node never gets a new layer set.
            if (isReleased()) return@Runnable

            val mask = pair.first
            val base = pair.second
            if (mask != null && base != null) {
                // Create the layer surface from both bitmaps
                val layerSurface = state.layerCreator.create(
                    layerConfig, state, mask, base, layers[layerIndex], renderContext, shape, shade
                )
                setLayer(layerIndex, layerSurface)
                pendingTasks.markDone()
                setLayerState(layerIndex, RenderMode.Loaded)

                // Drop the references once the layer is built
                shape = null
                shade = null
                // This pair is the same object held weakly in loadedPairs, so its entries read
                // null there afterwards.
                pair.first = null
                pair.second = null
            }
        }
    }, true))
}
