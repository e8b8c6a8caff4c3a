package feedlist

import controller.ItemController

/**
 * Run on each card of a nested horizontal list when its row leaves the window: hides the card's
 * controls, as HideControlsAction does for the cards of the main list.
 */
object StopSelectionAction : (ItemController) -> Unit {
    override fun invoke(it: ItemController) {
        it.hide()
    }
}
