@file:JvmName("NavigateDataShow")

package navigation

import androidx.navigation.NavController

/** Navigates to this destination with the controller. */
fun NavigateData.show(controller: NavController) {
    NavigateDataKt.navigate(this, controller)
}
