package telmeto.rewardad

import androidx.lifecycle.Observer
import app.reward.RewardAdViewModel
import databinding.RewardAdBinding

/** Shows the ad again with the fragment's referrers each time the event fires. */
class RewardAdReloader(
    private val viewModel: RewardAdViewModel,
    private val fragment: RewardAdFragment,
    binding: RewardAdBinding
) : Observer<Unit> {

    /**
     * The event value is unused. Referrers are read from args each time, and requireActivity
     * throws if the fragment is detached.
     */
    override fun onChanged(ignored: Unit) {
        viewModel.showAd(
            fragment.requireActivity(),
            fragment.args.referrerRoot,
            fragment.args.referrerLeaf
        )
    }
}
