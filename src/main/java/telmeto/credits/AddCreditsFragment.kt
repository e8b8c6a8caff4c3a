/*
 * Shows the add-credits screen and turns view-model events into actions: buying an in-app offer,
 * opening a reward ad or reloading an ad. onCreate registers a listener for the "rewardAdResult"
 * fragment result. onViewCreated binds the fragment-scoped CreditsViewModel, pads the toolbar and
 * scroll view by the observed window insets, and wires the observers. The RewardAdViewModel is
 * scoped to the activity, so its adFinished events and loaded ads are shared with other fragments
 * of that activity. An ad load is requested on every resume and again after each adFinished
 * emission.
 */
package telmeto.credits

import action.databinding.DataBindingInflater
import telmeto.navigation.AdPlacement
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseFragment
import com.telmeto.swirlwalls.R
import telmeto.credits2.CreditsViewModel
import databinding.AddCreditsLayoutBinding
import javax.inject.Inject
import app.utils.AppUtils
import app.navargs.AppCommands
import navigation.NavigationHelper.navigate
import androidx.navigation.fragment.findNavController
import reward.RewardAdResultListener
import app.reward.RewardAdViewModel
import reward.RewardOffer
import reward.SkuType
import ui.ActivityHandler
import viewutils.attrDimensOfTheme
import app.view.util.InsetProvider

class AddCreditsFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so it is recreated whenever the fragment is.
     */
    val addCreditsViewModel: CreditsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[CreditsViewModel::class.java]
    }

    val creditsViewModel: RewardAdViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)[RewardAdViewModel::class.java]
    }

    @Inject
    internal lateinit var insetProvider: InsetProvider
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var navigationActions: AppCommands

    @Inject
    internal lateinit var upgradeLauncher: ActivityHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val actions = navigationActions
        AppUtils.logDebug("[RewardAdDebug] setFragmentResultListener()")
        // Registered on the activity's fragment manager with this fragment as lifecycle owner, so
        // results for "rewardAdResult" reach RewardAdResultListener only while this fragment is at
        // least started.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "rewardAdResult",
            this,
            RewardAdResultListener(this, actions)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DataBindingInflater.inflateRootView(
            viewLifecycleOwner,
            inflater,
            R.layout.fragment_add_credits_layout,
            container
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the view was not inflated through data binding, which inflateRootView in
        // onCreateView is expected to do.
        requireNotNull(DataBindingUtil.getBinding<AddCreditsLayoutBinding>(view)).apply {
            viewModel = addCreditsViewModel
            creditsViewModel = addCreditsViewModel
            lifecycleOwner = viewLifecycleOwner

            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

            insetProvider.windowInsets.observe(
                viewLifecycleOwner, Observer { insets ->
                    toolbar.apply {
                        // The top inset is added to the toolbar's padding, and its height grows by
                        // the same amount, so the title stays below the status bar.
                        setPadding(paddingLeft, insets.top, paddingRight, paddingBottom)
                        val toolbarLayoutParams = layoutParams
                        // For example, an actionBarSize of 168px with a 63px top inset gives a
                        // 231px toolbar.
                        toolbarLayoutParams.height =
                            requireContext().attrDimensOfTheme(R.attr.actionBarSize) + insets.top
                        layoutParams = toolbarLayoutParams
                    }

                    contentsScrollView.apply {
                        // Bottom padding keeps the last content above the navigation bar.
                        setPadding(
                            paddingLeft, paddingTop, paddingRight, insets.bottom
                        )
                    }
                }
            )

            addCreditsViewModel.rewardOffers.observe(
                viewLifecycleOwner, Observer {
                    // Every rewardOffers emission starts an in-app purchase for its sku.
                    upgradeLauncher.handle(
                        requireActivity(),
                        RewardOffer(
                            SkuType.IN_APP,
                            it.sku
                        )
                    )
                }
            )

            addCreditsViewModel.rewardAdHandles.observe(
                viewLifecycleOwner, Observer {
                    // Every rewardAdHandles emission opens the reward ad for that handle, with
                    // ADD_CREDITS as the placement.
                    navigationActions.rewardAdDestination(
                        it.id,
                        AdPlacement.ADD_CREDITS,
                        null
                    ).navigate(findNavController())
                }
            )

            // Each finished ad triggers a new load, so another ad is ready for the next reward
            // request.
            this@AddCreditsFragment.creditsViewModel.adFinished.observe(
                viewLifecycleOwner, Observer {
                    AppUtils.logDebug("load ad requested by RewardAdViewModel")
                    this@AddCreditsFragment.creditsViewModel.loadAd(requireContext())
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including returning from the reward ad or the purchase flow.
        creditsViewModel.loadAd(requireContext())
    }

    companion object
}
