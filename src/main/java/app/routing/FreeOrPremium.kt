package app.routing

import androidx.navigation.NavController
import navigation.NavigateData
import navigation.NavigationHelper

/** Navigates a screen's NavController to a destination the navigation actions built. */
object FreeOrPremium {
    fun navigate(navigateData: NavigateData, controller: NavController) {
        NavigationHelper.navigate(navigateData, controller)
    }
}
