/*
 * Shows one feature meter item and turns a watched reward ad into a toast and a meter update.
 * onViewCreated binds the item view model to the meter view and observes refresh and level
 * changes; when solmeNixViewModel is set beforehand, the item's events request a reward ad and
 * rewardEvents snapshot the level into currentLevel. PostWatchObserver then compares each new
 * level with that snapshot, toasts any gain, passes both levels to the meter and clears the
 * snapshot. Reward results arrive through a fragment result listener registered in onCreate.
 */
package solmenix

import telmeto.feature.SolmeNixItemViewModel
import telmeto.feature.SolmeNixViewModel
import telmeto.navigation.AdPlacement
import action.databinding.DataBindingInflater
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.preference.AppState
import base.BaseFragment
import bindings.FeatureMeterBinding
import com.telmeto.swirlwalls.R
import app.navargs.AppCommands
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import telmeto.feature.getFeature
import telmeto.feature.requireNavigationRoot
import logging.Logger
import messages.build
import resources.ResourceProvider
import reward.RewardAdResultListener
import strings.StringRepository
import support.requireValue
import toast.ToastPresenter
import util.getFeatureMeterPercentageLabel
import util.getHighlightFeatureLabel
import util.getUnlockableFeatures

class SolmeNixItemFragment : BaseFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var navigationActions: AppCommands
    @Inject lateinit var resourceProvider: ResourceProvider
    @Inject lateinit var solmeNixState: SolmeNixState
    @Inject lateinit var appState: AppState
    @Inject lateinit var stringRepository: StringRepository
    @Inject lateinit var toastDisplayController: ToastPresenter

    /**
     * Main-thread scope passed to the meter view's bind call.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Resolved on first use in onViewCreated, so the injected factory must be set by then; the
     * instance is scoped to this fragment.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders.of(
                this,
                viewModelFactory
        ).get(SolmeNixItemViewModel::class.java)
    }

    var solmeNixViewModel: SolmeNixViewModel? = null
    private var binding: FeatureMeterBinding? = null

    /**
     * Level captured when a reward is requested; null when no reward is pending.
     */
    var currentLevel: Double? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log("[RewardAdDebug] setFragmentResultListener()")
        // Registered on the activity's fragment manager under the "rewardAdResult" key, with this
        // fragment as lifecycle owner, so results reach it only while it is at least started.
        activity?.supportFragmentManager?.setFragmentResultListener(
                "rewardAdResult",
                this,
                RewardAdResultListener(this, navigationActions)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The item view model follows the view lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(getViewModel())

        // onCreateView inflates through data binding, so the view carries its binding;
        // requireNotNull throws if it does not.
        val binding = requireNotNull(DataBindingUtil.getBinding<FeatureMeterBinding>(view))
        this.binding = binding
        binding.apply {
            setLifecycleOwner(viewLifecycleOwner)
            vm = getViewModel()
            state.bind(getViewModel(), viewLifecycleOwner, stringRepository, scope, isSmall = false)
        }

        getViewModel().apply {
            refreshEvents.observe(viewLifecycleOwner) {
                getMeterView()?.refreshLayout()
            }
            // Each level change may show a toast, judged against the snapshot in currentLevel.
            level.observe(viewLifecycleOwner, PostWatchObserver(this, this@SolmeNixItemFragment))
        }
        bindObservers()
    }

    fun bindObservers() {
        // Navigation and reward handling attach only if solmeNixViewModel was assigned before
        // the view was created. While it is null, neither observer is registered.
        solmeNixViewModel?.run {
            getViewModel().events.observe(viewLifecycleOwner, NavigateObserver(this))
            rewardEvents.observe(viewLifecycleOwner, {
                // Snapshot of the level when the reward is requested. PostWatchObserver compares
                // the next level against it; a meter without tiers has none.
                this@SolmeNixItemFragment.currentLevel = getViewModel().level.value
            })
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return DataBindingInflater.inflateView(viewLifecycleOwner, inflater, R.layout.fragment_feature_meter_item, container)
    }

    override fun onDestroyView() {
        // Cancels the meter's job and drops its adapter so nothing keeps working against the
        // destroyed view.
        binding?.state?.let {
            it.job?.cancel()
            it.adapter = null
        }
        super.onDestroyView()
    }

    private fun getMeterView() = binding?.state

    /** The meter view, once the view is created. */
    val meterView: telmeto.feature.SolmeNixView?
        @JvmName("meterViewOrNull") get() = getMeterView()

    /** The meter's view model. */
    val viewModel: SolmeNixItemViewModel
        /**
         * The JVM getter names are changed because getMeterView and getViewModel already exist as
         * private functions with the default getter names.
         */
        @JvmName("itemViewModel") get() = getViewModel()

    private fun getViewModel() = viewModelLazy.value

    /**
     * Requests a reward ad with the model's feature, featureMode and navigation root at the
     * feature meter screen placement each time the item view model's events fire.
     */
    private class NavigateObserver(private val model: SolmeNixViewModel) : Observer<Unit> {
        override fun onChanged(unit: Unit?) {
            with(model) {
                val feature = getFeature()
                val mode = featureMode
                val placement = AdPlacement.FEATURE_METER_SCREEN
                val root = requireNavigationRoot
                requestRewardAd(feature, mode, placement, root)
            }
        }
    }

    /**
     * Runs on each level change and consumes the reward snapshot in currentLevel.
     */
    private class PostWatchObserver(
            private val model: SolmeNixItemViewModel,
            private val fragment: SolmeNixItemFragment
    ) :
            Observer<Double> {
        override fun onChanged(level: Double?) {
            val previousLevel = fragment.currentLevel
            val currentLevel = model.level.value
            // Toast text is only shown when the level grew since the reward was requested
            val message = if (currentLevel == null || previousLevel == null || previousLevel >= currentLevel) {
                null
            } else {
                val stringRepo = model.stringRepository

                val oldValue = previousLevel
                // Example: a snapshot of 0.3 and a new level of 0.5 give a gain of 0.2, which is
                // formatted as the percentage label.
                val newValue = currentLevel - previousLevel
                val surplusEnabled = model.manager.isSurplusEnabled()
                var percentage = stringRepo.getFeatureMeterPercentageLabel(newValue, true)
                // Features unlockable from the snapshot level; null when there are none.
                val newFeatures = stringRepo.getUnlockableFeatures(oldValue, 1)
                val key: String
                // No new features with surplus enabled uses the surplus template with the gain;
                // otherwise the unlocked template, with the feature label replacing the gain when
                // features exist.
                val builder = if (newFeatures == null && surplusEnabled) {
                    key = "percentage"
                    stringRepo.getTemplate(R.string.feature_meter_post_watch_message_added_to_surplus)
                } else {
                    if (newFeatures != null)
                        percentage = stringRepo.getHighlightFeatureLabel(newFeatures)
                    key = "content_unlocked"
                    stringRepo.getTemplate(R.string.feature_meter_post_watch_message_unlocked)
                }
                builder.put(key, percentage)
                builder.build()
            }
            if (message != null)
                fragment.toastDisplayController.showTextToastLong(message, true)

            // The meter gets the new level and the snapshot, which is null when no reward was
            // requested; clearing it afterwards keeps later changes from toasting.
            fragment.getMeterView()?.setLevels(level!!, fragment.currentLevel)
            fragment.currentLevel = null
        }

    }

}
