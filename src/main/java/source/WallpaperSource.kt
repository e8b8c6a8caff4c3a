package source

import model.CreditsModel

/**
 * What a wallpaper preview shows: a remix of the catalogue ([creditId] a CreditId, with its
 * [remixId]) or a local image ([creditId] a CreditsModel.Local, no remix).
 */
data class WallpaperSource(
    val remixId: CreditsModel.CreditId?,
    val creditId: CreditsModel.TypedId
)
