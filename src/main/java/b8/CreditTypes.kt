package b8

import model.CreditsModel.CreditType

/**
 * Credit types with a fixed meaning.
 */
object CreditTypes {
    /** Remixes of no particular design: navigation to them names only the remix. */
    @JvmField
    val DEFAULT = CreditType("default")
}
