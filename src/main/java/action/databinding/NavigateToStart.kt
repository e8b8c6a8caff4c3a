package action.databinding

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Resets the back stack to [startDestinationId]: the whole graph is popped and the start
 * destination is created again, so it is rebuilt with the current state.
 */
fun NavController.navigateToStart(startDestinationId: Int) {
    val options = NavOptions.Builder()
        .setPopUpTo(graph.id, true)
        .build()
    navigate(startDestinationId, null, options)
}
