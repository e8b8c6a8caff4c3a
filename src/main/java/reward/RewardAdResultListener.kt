package reward

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import app.navargs.AppCommands
import app.navargs.RewardAdErrorArguments
import logging.Logger
import navigation.NavigationHelper
import telmeto.error.RewardAdErrorType

/**
 * Receives the "rewardAdResult" the reward ad screen sets on the activity's fragment manager. A
 * result with error=true (the ad could not be loaded) opens the reward-ad error screen from
 * [fragment].
 */
class RewardAdResultListener(
    private val fragment: Fragment,
    private val navigationActions: AppCommands
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: android.os.Bundle) {
        val error = result.getBoolean("error", false)
        Logger.log("[RewardAdDebug] onFragmentResult(%s), error: %s", requestKey, error)
        if (error && fragment.isAdded) {
            NavigationHelper.navigate(
                navigationActions.rewardAdErrorDestination(RewardAdErrorArguments(RewardAdErrorType.AdLoadError)),
                fragment.findNavController()
            )
        }
    }
}
