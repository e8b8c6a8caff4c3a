package app.thumbnails

/** Told when the device goes online or offline. */
interface ConnectivityListener {
    fun onConnectivityChanged(connected: Boolean)
}
