package app.args

import app.drafts.DraftData
import model.CreditsModel.CreditId
import model.CreditsModel.CreditType

/**
 * What the wallpaper preview opens with: a design ([creditType]), a remix ([creditId]), or a draft
 * ([draftCreditId] with its bucket [draftData]). The preview loads the draft first, then the
 * design, then the remix.
 */
data class PreviewArgs(
    val creditType: CreditType?,
    val creditId: CreditId?,
    val draftCreditId: CreditId? = null,
    val draftData: DraftData? = null
)
