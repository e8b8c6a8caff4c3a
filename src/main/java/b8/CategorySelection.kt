package b8

import model.CreditsModel.CreditCategory

/**
 * A selection made inside a category; items built from it carry the category, so a tap opens that
 * category.
 */
data class CategorySelection(
    val category: CreditCategory,
    override val title: String?
) : CreditSelection
