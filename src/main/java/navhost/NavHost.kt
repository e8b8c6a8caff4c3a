package navhost

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** The NavController of the NavHostFragment with id [viewId] in [activity]. */
fun findNavController(activity: Activity, viewId: Int): NavController =
    Navigation.findNavController(activity, viewId)
