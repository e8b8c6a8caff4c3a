package detail

import app.drafts.DraftData
import model.CreditsModel.CreditId
import model.CreditsModel.CreditType

/**
 * The wallpaper a single-wallpaper screen shows: its design and remix, and optionally a secondary
 * remix and a draft bucket. HomeSingleWallpaperFragment exports the non-null ones as the preview's
 * "config" JSON (keys d, r, dr, db).
 */
data class WallpaperDetailState(
    val creditType: CreditType?,
    val creditId: CreditId?,
    val secondaryCreditId: CreditId? = null,
    val bucket: DraftData? = null
)
