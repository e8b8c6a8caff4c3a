package designs

import model.CreditsModel.CreditType
import model.RenderContext
import model.WallpaperCategory
import model.WallpaperRef

/**
 * One category of the catalogue with its designs, in category order, and the remixes of each design
 * by design id.
 */
data class CategoryWithWallpaperDesigns(
    val category: WallpaperCategory,
    val designs: List<WallpaperRef>,
    val wallpapers: Map<CreditType, List<RenderContext>>?
)
