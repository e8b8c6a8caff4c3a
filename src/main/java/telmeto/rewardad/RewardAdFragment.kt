/*
 * Shows a reward ad: the bundle arguments become a RewardAdArguments, which is handed to a
 * RewardAdViewModel shared at activity scope, and that model's LiveData streams drive the progress
 * bar, reloads, navigation and the error result. All observers are tied to the view lifecycle and
 * are registered before showAd starts the first load.
 */
package telmeto.rewardad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.get
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import action.databinding.DataBindingInflater
import referrer.findNavigationTarget
import app.reward.RewardAdArguments
import app.reward.RewardAdViewModel
import logging.Logger
import databinding.RewardAdBinding
import com.telmeto.swirlwalls.R
import javax.inject.Inject

/** Fragment that shows a reward ad. */
class RewardAdFragment : BaseFragment() {

    /**
     * Must be assigned before onViewCreated reads it, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first read of args. A root referrer that does not resolve makes the !! throw; the
     * leaf key may be absent, and getString then yields null.
     */
    private val argsLazy = lazy {
        requireArguments().let {
            RewardAdArguments(
                it.getInt("reward_ad_handle"),
                it.getString("reward_ad_referrer_root").findNavigationTarget()!!,
                it.getString("reward_ad_referrer_leaf", null).findNavigationTarget()
            )
        }
    }
    val args by argsLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(requireNotNull(DataBindingUtil.bind<RewardAdBinding>(view))) binding@{
            lifecycleOwner = viewLifecycleOwner

            // The model is scoped to the activity, so it outlives this view and holds the
            // arguments set below.
            with(
                ViewModelProviders.of(requireActivity(), viewModelFactory)
                    .get<RewardAdViewModel>()
            ) {
                setArguments(args)

                loading.observe(viewLifecycleOwner, Observer {
                    progressBar.visibility = if (it) View.VISIBLE else View.GONE
                })

                // Each adLoaded event calls showAd again with the same activity and referrers.
                adLoaded.observe(viewLifecycleOwner, RewardAdReloader(this, this@RewardAdFragment, this@binding))

                adFinished.observe(viewLifecycleOwner, Observer {
                    findNavController().navigateUp()
                })

                // The error value is not used; a listener on the activity's fragment manager gets
                // only error = true under "rewardAdResult".
                errorResId.observe(viewLifecycleOwner, Observer {
                    Logger.log("[RewardAdDebug] result, error: true")
                    activity?.supportFragmentManager?.setFragmentResult(
                        "rewardAdResult", bundleOf("error" to true)
                    )
                })

                showAd(requireActivity(), args.referrerRoot, args.referrerLeaf)
            }
        }
    }

    /**
     * Inflates fragment_reward_ad, the root that onViewCreated then binds to RewardAdBinding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingInflater.inflateRootView(
        viewLifecycleOwner,
        inflater,
        R.layout.fragment_reward_ad,
        container
    )
}
