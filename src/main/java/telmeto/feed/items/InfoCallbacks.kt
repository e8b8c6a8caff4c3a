package telmeto.feed.items

/**
 * Taps on the info cards of a feed.
 */
interface InfoCallbacks {
    /** The card's dismiss switch was turned. */
    fun onInfoToggled(infoType: InfoType)

    /** The card itself was tapped. */
    fun onInfoClicked(infoType: InfoType)
}
