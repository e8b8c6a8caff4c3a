package flickfx

import androidx.navigation.NavController
import command.Command
import navigation.NavigationHelper

/** Runs a screen command: navigates to the command's destination with its arguments. */
object FlickFx {
    @JvmStatic
    fun show(command: Command, navController: NavController) {
        NavigationHelper.navigate(command, navController)
    }
}
