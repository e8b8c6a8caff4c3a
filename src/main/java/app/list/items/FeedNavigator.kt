package app.list.items

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import navigation.NavigateData
import navigation.NavigateDataKt

/** Opens destinations from a feed screen, with the navigation controller of the screen's host. */
class FeedNavigator {
    fun navigate(destination: NavigateData, fragment: Fragment) {
        NavigateDataKt.navigate(destination, NavHostFragment.findNavController(fragment))
    }
}
