@file:JvmName("NetworkConnection")

package action.databinding

import app.solmenix.NetworkState

/** True while the device is online. */
fun isConnected(networkState: NetworkState): Boolean = networkState.isConnected()
