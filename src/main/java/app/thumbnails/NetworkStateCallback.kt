package app.thumbnails

/**
 * Passes connection changes on to [listener]. The value a subscription delivers at once, and any
 * repeat of the last value, is not a change and is dropped.
 */
class NetworkStateCallback(private val listener: ConnectivityListener) : (Boolean) -> Unit {
    private var last: Boolean? = null

    override fun invoke(connected: Boolean) {
        val previous = last
        last = connected
        if (previous != null && previous != connected) {
            listener.onConnectivityChanged(connected)
        }
    }
}
