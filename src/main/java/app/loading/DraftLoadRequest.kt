package app.loading

import app.drafts.DraftData
import model.CreditsModel.CreditId

/** A draft wallpaper to load: the remix [creditId] and, when known, its bucket [draftData]. */
data class DraftLoadRequest(val creditId: CreditId, val draftData: DraftData?)
