/*
 * Shows the feature meter screen: it reads its navigation arguments, sets up a SolmeNixViewModel,
 * embeds a SolmeNixItemFragment that draws the meter, and turns the view model's commands into
 * navigation. While the screen is not auto-watching a reward ad, a repeating highlight animation
 * runs on the watch button, from onViewCreated until onPause cancels it. Before navigating to a
 * reward ad, the current meter level is stored in previousFeatureLevel. A later levelIncreaseEvent
 * with a higher value clears it and plays confetti and an unlock sound. The MediaPlayer that plays
 * that sound is released in onPause.
 */
package telmeto.feature

import action.databinding.DataBindingInflater
import action.databinding.getAnimationColors
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import app.navargs.AppCommands
import app.navargs.SolmeNixNavigationArguments
import reward.RewardAdResultListener
import app.util.UiHelpers
import app.view.util.InsetProvider
import app.view.util.WindowDimens
import app.view.util.animateHighlightingRepeatingView
import app.utils.resolveThemeDimension
import referrer.findNavigationTarget
import build.BuildInfo
import bindings.FragmentFeatureMeterBinding as FeatureMeterBinding
import solmenix.SolmeNixBinder
import solmenix.SolmeNixConstants
import solmenix.SolmeNixItemFragment
import solmenix.SolmeNixManager
import solmenix.SolmeNixManagerAdapter
import solmenix.SolmeNixState
import javax.inject.Inject
import logging.logDebug
import navigation.NavigationHelper.navigate
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import resources.ResourceProvider
import ui.setBackgroundTint
import com.telmeto.swirlwalls.R

class SolmeNixFragment : BaseFragment() {

  @Inject
  internal lateinit var insetProvider: InsetProvider

  @Inject
  internal lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  internal lateinit var navigationActions: AppCommands

  @Inject
  internal lateinit var buildConfig: BuildInfo

  @Inject
  internal lateinit var debugHelper: SolmeNixBinder

  @Inject
  internal lateinit var resourceRepository: ResourceProvider

  @Inject
  internal lateinit var solmeNixSettings: SolmeNixState

  @Inject
  internal lateinit var solmeNixManager: SolmeNixManager

  @Inject
  internal lateinit var solmeNixConstants: SolmeNixConstants

  @Inject
  internal lateinit var solmeNixItemConfig: SolmeNixManagerAdapter

  @Inject
  internal lateinit var windowDimens: WindowDimens

  private lateinit var binding: FeatureMeterBinding

  /**
   * Built lazily from the arguments bundle. A location string that resolves to no navigation
   * target throws from the non-null assertion, enum names that don't match throw from valueOf, and
   * a missing feature or action string gives null.
   */
  private val navigationArgs: SolmeNixNavigationArguments by lazy {
    with(requireArguments()) {
      SolmeNixNavigationArguments(
          getString(FROM_APP_UI_LOCATION).findNavigationTarget()!!,
          getBoolean(AUTO_WATCH_REWARD_AD),
          getString(APP_FEATURE)?.let { WallpaperTier.valueOf(it) },
          getString(FEATURE_ACTION)?.let { FeatureAction.valueOf(it) }
      )
    }
  }

  private val viewModel: SolmeNixViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(SolmeNixViewModel::class.java)
  }

  // The referred feature, or null when the feature meter manager reports it as already handled
  private val referrerFeature: WallpaperTier?
    get() = navigationArgs.feature?.let {
      // Each read of this getter calls consumeFeature again; onCreateView and onViewCreated each
      // read it once.
      when {
        solmeNixManager.consumeFeature(it) -> null
        else -> it
      }
    }

  private val solmeNixView get() = solmeNixItemFragment?.meterView

  /**
   * Lazy, so the arguments bundle is not touched at construction.
   */
  private val featureActionLazy = lazy { navigationArgs.solmeNixAction }
  private var pulseAnimator: ValueAnimator? = null
  /**
   * Given as the pulse animation's onRepeat callback. It flushes deferred previews only while the
   * animator is still held, so it stops acting once onPause sets pulseAnimator to null.
   */
  private val previewStopAction = fun() {
    if (pulseAnimator != null) {
      solmeNixView?.flushDeferredPreviews()
    }
  }

  /**
   * Meter level taken just before navigating to a reward ad. It is reset to null after the
   * celebration, so one ad gives at most one celebration.
   */
  private var previousFeatureLevel: Double? = null
  /**
   * Not saved in the instance state, so the automatic reward ad request runs at most once per
   * fragment instance.
   */
  private var analyticsSent = false
  private var unlockPlayer: MediaPlayer? = null
  private var solmeNixItemFragment: SolmeNixItemFragment? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val actions = navigationActions
    logDebug("[RewardAdDebug] setFragmentResultListener()")
    // Handles the result delivered by the reward ad screen
    activity?.supportFragmentManager?.setFragmentResultListener(
        "rewardAdResult", this, RewardAdResultListener(this, actions))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    // Rejects a referred feature whose minimum level is above the maximum, for example 6 against a
    // maximum of 5; 3 against 5 passes. A null maxFeatureLevel throws from the assertion before
    // the check.
    val level = referrerFeature?.let { UiHelpers.getMinimumLevel(it, solmeNixConstants) }
    if (level != null) {
      val maxFeatureLevel = solmeNixConstants.maxFeatureLevel!!
      require(level <= maxFeatureLevel) {
        "Referrer null feature level ($level) must be <= maxFeatureLevel ($maxFeatureLevel)"
      }
    }
    // Inflated through data binding so that onViewCreated can fetch the binding with
    // DataBindingUtil.getBinding; requireNotNull there throws if the view has none.
    return DataBindingInflater.inflateRootView(
        viewLifecycleOwner,
        inflater,
        R.layout.fragment_feature_meter,
        container)
  }

  override fun onResume() {
    super.onResume()
    // Requests the reward ad on the first resume only, when the arguments ask for an automatic
    // watch.
    if (!analyticsSent && navigationArgs.let {
          it.autoWatchRewardAd
        }) {
      analyticsSent = true
      navigationArgs.let { viewModel.requestRewardAd(it.feature, it.solmeNixAction, it.appUiLocation, null) }
    }
  }

  override fun onPause() {
    super.onPause()
    // Stopped and released on pause, then nulled so the next level increase creates a fresh
    // player.
    unlockPlayer?.also {
      if (it.isPlaying) {
        it.stop()
      }
      it.release()
    }
    unlockPlayer = null

    // Undoes the pulse: restores the button tint to the theme highlight color (falling back to
    // accent) and turns off deferred preview animation in the meter.
    pulseAnimator?.also {
      it.cancel()
      pulseAnimator = null
      binding.watchRewardAdButton.setBackgroundTint(ColorStateList.valueOf(
          resourceRepository.getThemeColor(R.attr.colorItemHighlight, resourceRepository.getColor(R.color.accent))))
      solmeNixView?.useDeferredPreviewAnimation = false
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    viewLifecycleOwner.lifecycle.addObserver(viewModel)
    // The feature, location and action are set before refreshLevel and refreshState run.
    viewModel.apply {
      feature = referrerFeature
      referrerUiLocation = navigationArgs.appUiLocation
      featureAction = featureActionLazy.value
      refreshLevel()
      refreshState()
    }

    requireNotNull(DataBindingUtil.getBinding<FeatureMeterBinding>(view)).also { thisBinding ->
      binding = thisBinding
      val existingItem = childFragmentManager.findFragmentById(R.id.feature_meter_item) as? SolmeNixItemFragment
      // A child restored for a new instance of this fragment is not wired yet; one kept while
      // only this view was recreated is still wired and binds its observers in onViewCreated.
      if (existingItem == null || existingItem.solmeNixViewModel == null) {
        // commit is asynchronous, so runOnCommit runs after this method has finished and
        // pulseAnimator has already been set below. The child is wired with the parent view model,
        // the feature, its observers and the meter source, in that order.
        childFragmentManager.commit {
          (existingItem ?: SolmeNixItemFragment()).also { fragment ->
            val viewModel = viewModel
            solmeNixItemFragment = fragment
            if (existingItem == null) {
              add(R.id.feature_meter_item, fragment)
            }
            runOnCommit {
              fragment.solmeNixViewModel = viewModel
              fragment.viewModel.feature = viewModel.feature
              fragment.bindObservers()
              fragment.viewModel.setMeterSource(solmeNixItemConfig)
              if (pulseAnimator != null) {
                solmeNixView?.useDeferredPreviewAnimation = true
              }
            }
          }
        }
      } else {
        // The child is already wired, so only the reference is kept for solmeNixView and the debug
        // and level lookups.
        solmeNixItemFragment = existingItem
      }

      with(thisBinding) {
        lifecycleOwner = viewLifecycleOwner
        vm = viewModel

        toolbar.apply {
          // The toolbar's navigation button and the custom navigationIcon view both navigate up.
          setNavigationOnClickListener {
            findNavController().navigateUp()
          }

          (findViewById<View>(R.id.navigationIcon))?.setOnClickListener {
            findNavController().navigateUp()
          }
        }

        // No pulse while an automatic reward ad is pending, which also keeps deferred preview
        // animation off for the child.
        if (!navigationArgs.autoWatchRewardAd) {
          pulseAnimator = watchRewardAdButton.animateHighlightingRepeatingView(
              colors = resourceRepository.getAnimationColors(),
              onRepeat = previewStopAction)
        }

        if (buildConfig.isDebug()) {
          // Debug builds only. The long press is consumed only when the child has a view model to
          // bind the debug helper to; otherwise it returns false.
          solmeNixInfo.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
              solmeNixItemFragment?.viewModel?.let { solmeNixItemViewModel ->
                debugHelper.bind(this@SolmeNixFragment, solmeNixItemViewModel)
                return true
              }
              return false
            }
          })
        }
      }

      // The top inset is added to the toolbar's padding and height, for example an action bar of
      // 147 px plus a 63 px inset gives 210 px. The bottom inset becomes the bottom padding of the
      // contents.
      insetProvider.insets.observe(viewLifecycleOwner, Observer {
        with(thisBinding) {
          toolbar.apply {
            setPadding(toolbar.paddingLeft, it.top, toolbar.paddingRight, toolbar.paddingBottom)
            layoutParams = layoutParams.apply {
              height = requireContext().resolveThemeDimension(R.attr.actionBarSize) + it.top
            }
          }
          contents.setPadding(contents.paddingLeft, contents.paddingTop,
              contents.paddingRight, it.bottom)
        }
      })

      viewModel.apply {
        // Observed with an empty observer, so the command has no effect on this screen.
        showRewardAdCommand.observe(viewLifecycleOwner, Observer { })
        buyLicenseUpsellCommand.observe(viewLifecycleOwner, Observer {
          navigate(navigationActions.showBuyLicenseUpsell(it), findNavController())
        })
        watchRewardAdCommand.observe(viewLifecycleOwner, Observer {
          // Snapshot that levelIncreaseEvent compares against after the ad returns.
          previousFeatureLevel =
              solmeNixItemFragment?.viewModel?.level?.value?.toDouble()
          navigate(navigationActions.watchRewardAd(it.rewardAdHandle, it.referrerRoot,
              it.referrerLeaf), findNavController())
        })
        showUpgradeCommand.observe(viewLifecycleOwner, Observer {
          navigate(navigationActions.showUpgrade(), findNavController())
        })
        levelIncreaseEvent.observe(viewLifecycleOwner, Observer {
          // Celebrates only on a real rise: a snapshot of 2.0 against a new level of 3 triggers
          // it, an equal level does not, and a null snapshot skips it.
          previousFeatureLevel?.also { previousLevel ->
            if (previousLevel < it) {

              binding.confetti.build().apply {
                addColors(resourceRepository.getIntArray2(R.array.confetti_colors).toList())
                setDirection(0.toDouble(), 359.toDouble())
                setSpeed(1f, 5f)
                setFadeOutEnabled(true)
                setTimeToLive(4000L)
                addShapes(Shape.Circle)
                addSizes(Size(12), Size(16, 6f))
                // The emitter spans from 50 px left of the window to 50 px past its width, 50 px
                // above the top, so confetti falls across the whole screen; 400 particles per
                // second are emitted for one second.
                setPosition(-50f, windowDimens.windowSize.x + 50f, -50f, -50f)
                streamFor(400, 1000L)
              }

              // Any earlier unlock sound is stopped and released before a new player replaces it.
              unlockPlayer?.also {
                if (it.isPlaying) {
                  it.stop()
                }
                it.release()
                unlockPlayer = null
              }

              // Plays once at 0.15 volume on both channels.
              unlockPlayer = MediaPlayer.create(requireContext(), R.raw.sfx_feature_meter_unlock).apply {
                isLooping = false
                setVolume(0.15f, 0.15f)
                start()
              }

              previousFeatureLevel = null
            }
          }
        })
        upsellCommand.observe(viewLifecycleOwner, Observer {
          navigate(navigationActions.showUpsell(it), findNavController())
        })
        errorCommand.observe(viewLifecycleOwner, Observer {
          navigate(navigationActions.showError(it), findNavController())
        })
      }
    }
  }

  companion object {
    /**
     * Argument keys read by navigationArgs; the caller must put the values under these names.
     */
    const val AUTO_WATCH_REWARD_AD = "_auto_watch_reward_ad"

    const val FROM_APP_UI_LOCATION = "_app_ui_location"

    const val APP_FEATURE = "_app_feature"

    const val FEATURE_ACTION = "_feature_action"
  }
}
