/*
 * Draws one scene node per render event, choosing what to draw from the node's mode ordinal. Each
 * call copies the current config into the event parameters and resets the shared matrix to
 * identity. It then draws the node's items for that mode and may draw the node's two-item group.
 * It calls `present` only when something was rendered. `refreshPending` is shared with outside
 * callers and is consumed only in mode 3.
 */
package app.render.scene

import android.opengl.Matrix
import app.cutout.CutoutSource
import app.graphics.RenderItemColor
import app.render.RenderEvent
import app.render.RenderItemParams
import app.render.RenderPipeline
import app.render.RenderState
import app.render.scene2.RenderableBase
import model.RenderContext
import renderconfig.RenderConfigManager

class SceneRenderer2(
    renderContext: RenderContext,
    renderPipeline: RenderPipeline,
    val renderState: RenderState,
    remixRenderConfigManager: RenderConfigManager,
    displayCutoutsRepository: CutoutSource,
) : RenderableBase(
    renderContext, renderPipeline, remixRenderConfigManager, displayCutoutsRepository,
    renderState.descriptor
) {

    /**
     * Set by other code; cleared only in mode 3 once a frame is drawn at alpha exactly 1f.
     */
    var refreshPending = false

    override fun drawItems(event: RenderEvent) {
        var params = event as RenderItemParams
        // A null config gives `remixEnabled` false and `remixCutouts` null.
        params.remixEnabled = renderConfigManager.currentConfig()?.enabled == true
        params.remixCutouts = renderConfigManager.currentConfig()?.cutouts
        Matrix.setIdentityM(matrix, 0)
        var drawGroup = true
        var traversed = false

        // Captured before any item renders; modes 2 and 3 and the final fallback branch use it to
        // decide whether the group is drawn.
        val originalVisible = params.visible

        val modeOrdinal = node?.mode?.ordinal
        if (modeOrdinal == 2) {
            if (params.alpha > 0f) {
                node?.primaryItem?.render(destRect(), matrix, event)
                node?.secondaryItem?.render(destRect(), matrix, event)
            }
            drawGroup = originalVisible
        } else if (modeOrdinal == 3) {
            val items = renderItems()
            if (items != null) {
                for (item in items) {
                    val original = params
                    val originalColorFilter = params.colorFilter
                    val session = item.session
                    if (session is RenderItemColor) {
                        // Copies so the item's color stays out of the shared params; `original` is
                        // restored after the item renders.
                        params = params.copy(color = session.color())
                    }
                    val indexSource = item.itemIndexSource
                    if (indexSource != null) {
                        val index = indexSource.index()
                        if (index > -1) {
                            // This writes into `params` itself, which may be the caller's object,
                            // so the old filter is restored after rendering; an index of -1 leaves
                            // the filter untouched.
                            params.colorFilter = renderItems()?.get(index)?.colorFilter
                        }
                    }
                    // `render` comes first so every item draws even after `traversed` is already
                    // true; `||` would otherwise short-circuit it.
                    traversed = item.render(destRect(), matrix, params) || traversed
                    params = original
                    params.colorFilter = originalColorFilter
                }
            }
            if (params.scale > 0f) {
                node?.primaryItem?.render(destRect(), matrix, params.copy(scale = params.scale))
            }
            // At alpha 0.5 the refresh stays pending until a later full-opacity frame.
            if (refreshPending && params.alpha == 1f) {
                renderPipeline.setTarget(node?.cachedState)
                refreshPending = false
            }
            drawGroup = originalVisible
        } else if (params.alpha > 0f && !params.hidden) {
            node?.primaryItem?.render(destRect(), matrix, event)
        } else {
            drawGroup = originalVisible
        }

        if (drawGroup) {
            val group = node?.group
            if (group != null) {
                val destRect = destRect()
                val identityMatrix = matrix
                // Draws the group with neutral scale, opacity and offset, independent of the
                // node's animation state.
                val groupParams = params.copy(scale = 1f, opacity = 1f, offset = 0f)
                synchronized(group) {
                    // The group is only drawn once both of its items are present
                    if (group.items.filterNotNull().size == 2) {
                        for (item in group.items) {
                            item?.render(destRect, identityMatrix, groupParams)
                        }
                    }
                }
            }
            // Set whenever `drawGroup` holds, even when there is no group, so `present` still
            // runs.
            traversed = true
        }

        if (traversed) {
            renderPipeline.present()
        }
    }
}
