/*
 * Shows an upsell screen for the in-app upgrade and launches the purchase UI. onViewCreated gets
 * the UpsellViewModel scoped to this fragment, binds it, inflates the flavor's premium features
 * layout into a stub, extends and highlights the action button, and wires toolbar navigation and
 * insets. The purchase UI opens through ActivityLauncher whenever the view model emits an upgrade
 * request, or once on resume when the arguments ask for it. The upsellShown flag limits that
 * automatic launch to one per fragment instance.
 */
package telmeto.upsell

import action.databinding.DataBindingInflater
import action.databinding.highlightColor
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import app.databinding.BuyLicenseUpsellBinding
import flavor.FlavorConfig
import app.navargs.AppCommands
import app.navargs.BuyLicenseUpsellNavigationArguments
import app.navigation.parseReferrer
import resources.ResourceProvider
import app.ui.toolbar.ToolbarInsetListener
import app.upsell.UpsellViewModel
import app.view.util.InsetProvider
import app.view.util.WindowDimens
import app.view.util.highlight
import support.requireValue
import com.telmeto.swirlwalls.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import javax.inject.Inject
import upgrade.ActivityLauncher

/**
 * Shows a call to action with information about the in-app upgrade.
 */
class BuyLicenseUpsellFragment : BaseFragment() {

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  private lateinit var viewModel: UpsellViewModel
  @Inject
  lateinit var windowDimens: WindowDimens
  @Inject lateinit var insetProvider: InsetProvider

  private lateinit var binding: LiveData<BuyLicenseUpsellBinding>
  @Inject lateinit var resourceRepository: ResourceProvider
  @Inject lateinit var flavorConfig: FlavorConfig
  @Inject lateinit var upgradeUiBridge: ActivityLauncher

  /**
   * Set when the purchase UI is opened automatically, and then also makes onPause extend the
   * action button.
   */
  private var upsellShown = false

  @Inject
  lateinit var navigationActions: AppCommands

  /**
   * Parsed lazily, on first access, from the arguments bundle; the root referrer uses !!, so a
   * missing or unparsable value throws at that point, while the leaf referrer may be null.
   */
  private val args: BuyLicenseUpsellNavigationArguments by lazy {
    val bundle = requireArguments()
    BuyLicenseUpsellNavigationArguments(
        bundle.getBoolean("arg_add_feature_meter_to_stack"),
        parseReferrer(bundle.getString("arg_referrer_root"))!!,
        parseReferrer(bundle.getString("arg_referrer_leaf")),
        bundle.getBoolean("arg_auto_trigger_purchase_ui")
    )
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingInflater.inflateFragmentLiveData(
        this, inflater, R.layout.fragment_buy_license_upsell,
        container
    )
    // requireValue expects the binding to be present once inflation has run.
    return binding.requireValue().root
  }

  override fun onPause() {
    super.onPause()
    if (upsellShown) {
      // Reads the nullable value so that no binding at pause time is simply skipped.
      binding.value?.actionButton?.extend()
    }
  }

  override fun onResume() {
    super.onResume()

    // onResume runs on every resume, so the flag keeps the automatic launch to the first one.
    if (args.autoTriggerPurchaseUi && !upsellShown) {
      upsellShown = true
      showUpgradeUi()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    viewModel = ViewModelProviders.of(this, viewModelFactory).get(
        UpsellViewModel::class.java
    )

    val binding = this.binding.requireValue().apply {
      lifecycleOwner = viewLifecycleOwner
      viewModel = this@BuyLicenseUpsellFragment.viewModel
    }

    // The data-binding stub proxy returns a null viewStub once inflated, so this inflates only the
    // first time; the flavor must supply a layout or the !! throws.
    binding.promoItemUpsellStub.viewStub?.apply {
      layoutResource = flavorConfig.getPremiumFeaturesLayout()!!
      inflate()
    }

    binding.actionButton.run {
      // Highlight the purchase button once it has been laid out.
      val alreadyLaidOut = isLaidOut && !isLayoutRequested
      if (alreadyLaidOut) {
        extend()
        highlight(resourceRepository.highlightColor(), true)
      } else {
        // One-shot listener: it removes itself first so the extend and highlight happen only on
        // the first layout change.
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
              v: View,
              left: Int,
              top: Int,
              right: Int,
              bottom: Int,
              oldLeft: Int,
              oldTop: Int,
              oldRight: Int,
              oldBottom: Int
          ) {
            v.removeOnLayoutChangeListener(this)
            (v as ExtendedFloatingActionButton).extend()
            v.highlight(
                resourceRepository.highlightColor(), true
            )
          }
        })
      }
    }
    // Extends the button right away in either case, apart from the highlight.
    binding.actionButton.extend()

    // If the toolbar has no navigation icon view, no click handler is set.
    binding.overviewToolbar.findViewById<View>(
        R.id.navigationIcon
    )?.setOnClickListener {
      findNavController().navigateUp()
    }
    windowDimens.dimensions.observe(viewLifecycleOwner, ToolbarInsetListener(
        requireContext(),
        binding.overviewToolbar, binding.overviewContent
    ))

    // Offset the action button by the bottom inset.
    insetProvider.insets().observe(viewLifecycleOwner, ActionButtonInsetObserver(binding))

    viewModel.upgradeRequests.observe(
        viewLifecycleOwner, Observer { showUpgradeUi() }
    )
  }

  private class ActionButtonInsetObserver(
      private val binding: BuyLicenseUpsellBinding
  ) : Observer<Rect> {
    /**
     * Captured on the first inset callback, so later insets are added to the layout's margin
     * rather than stacking: with a 16 px base, a second inset of 24 gives 40, not 88.
     */
    private var baseBottomMargin: Int? = null

    override fun onChanged(value: Rect) {
      binding.actionButton.run {
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
          // The inset is added to the margin from the layout: a 16 px margin with a 48 px inset
          // becomes 64 px.
          val base = baseBottomMargin ?: bottomMargin.also { baseBottomMargin = it }
          this.bottomMargin = base + value.bottom
        }
      }
    }
  }

  /**
   * Launches the upgrade UI from the hosting activity, if there is one.
   */
  private fun showUpgradeUi() {
    // If the fragment is not attached to an activity, nothing is launched.
    activity?.let {
      upgradeUiBridge.launch(it)
    }
  }

  companion object
}
