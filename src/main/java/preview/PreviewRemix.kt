package preview

import model.RenderContext
import scene.RemixImageItem

/** The remix a rotating preview shows, with the image item whose rotation it follows (null: no turn). */
data class PreviewRemix(val remix: RenderContext, val item: RemixImageItem?)
