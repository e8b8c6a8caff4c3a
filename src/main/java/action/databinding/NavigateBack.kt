package action.databinding

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.navargs.AppCommands
import app.navargs.BaseNavigator
import app.navargs.BuyLicenseUpsellNavigationArguments
import com.telmeto.swirlwalls.R
import resources.ResourceProvider

/**
 * Returns to [destinationId]: pops the back stack down to it when it is on the stack, otherwise
 * navigates to it.
 */
fun NavController.navigateBackTo(destinationId: Int) {
    if (!popBackStack(destinationId, false)) {
        navigate(destinationId)
    }
}

/** Opens the buy-licence upsell with [arguments] from [fragment], through [navigator]. */
fun AppCommands.navigateWithArguments(
    fragment: Fragment,
    navigator: BaseNavigator,
    arguments: BuyLicenseUpsellNavigationArguments
) {
    navigator.navigateInFragment(buyLicenseUpsellDestination(arguments), fragment)
}

/** The label of a retry button. */
fun ResourceProvider.getText(): Int = R.string.pending_purchase_failed_retry

/**
 * Navigates to [destinationId]; a destination the current graph cannot reach from here is
 * logged and ignored instead of throwing.
 */
fun NavController.navigateSafely(destinationId: Int) {
    try {
        navigate(destinationId)
    } catch (e: IllegalArgumentException) {
        logging.Logger.warn("navigateSafely(): no route to %s", destinationId)
    }
}
