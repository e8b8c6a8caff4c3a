package t3

import model.CreditsModel.CreditId

/**
 * A feed entry the user can mark, such as a favourite remix. isSelected is flipped in place when
 * the mark is tapped.
 */
interface SelectableItem {
    val id: CreditId
    var isSelected: Boolean
}
