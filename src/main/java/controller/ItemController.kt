package controller

/**
 * A card view in the feed that the list adapter drives as its holder is bound, attached and
 * detached.
 */
interface ItemController {
    /** Drops any selection the card shows. */
    fun clear()

    /** Hides the card's controls, as when its holder leaves the window. */
    fun hide()

    /** Returns the card to its idle state, as when its holder enters the window. */
    fun reset()
}
