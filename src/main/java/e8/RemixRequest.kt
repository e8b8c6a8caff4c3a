package e8

import model.CreditsModel.CreditId
import model.CreditsModel.CreditType

/**
 * Which remix a screen should open, and of which design when known.
 */
data class RemixRequest(
    val creditType: CreditType?,
    val remixId: CreditId
)
