package promo

import androidx.navigation.NavController
import navigation.NavigateData
import navigation.NavigationHelper

/** Opens a screen at most once: a request for the screen already shown is dropped. */
object PromoFlags {
    @JvmStatic
    fun flagOnce(navigateData: NavigateData, navController: NavController) {
        if (navController.currentDestination?.id == navigateData.destinationId) {
            return
        }
        NavigationHelper.navigate(navigateData, navController)
    }
}
