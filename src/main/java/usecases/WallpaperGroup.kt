package usecases

import model.CreditsModel
import model.RenderContext
import model.WallpaperRef

/**
 * One tile of the root feed: a design with the remixes shown for it. [assetInfo] is the design
 * (its tier locks or unlocks the tile); [selection] is the remix a tap selects: the design's
 * default remix, else its first one.
 */
data class WallpaperGroup(val design: WallpaperRef, val remixes: List<RenderContext>) {

    fun assetInfo(): WallpaperRef? = design

    fun selection(): CreditsModel.CreditId? = (design.defaultRemix ?: remixes.firstOrNull())?.id
}
