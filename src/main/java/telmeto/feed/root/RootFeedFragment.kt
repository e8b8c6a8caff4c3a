/*
 * Shows the root wallpaper feed and connects it to a RootFeedViewModel, which is fetched from the
 * fragment's view-model factory. onCreateView inflates the data-bound layout. onViewCreated then
 * takes the binding, attaches the inset, scroll and bottom-bar animation listeners, and observes
 * the view model's one-shot triggers, sending each to navigation, a dialog, a toast, a permission
 * request or an app restart. A SavedStateRegistry is written into a Bundle when the view is
 * destroyed and rebuilt from that Bundle in the next onCreateView, so registry state outlives view
 * recreation within one fragment instance. Picked images and permission results are passed back
 * into the same view model.
 */
package telmeto.feed.root

import action.databinding.DataBindingInflater
import telmeto.error.ApiError
import telmeto.feed.FeedBaseViewModel
import telmeto.feed.items.InfoItemType
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton as g_2
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.list.items.BaseFragment
import app.list.items.SavedStateRegistry
import app.navargs.SolmeNixErrorArguments
import app.utils.openAppStore
import app.utils.resolveThemeDimension
import app.utils.showToast
import binding.RootFeedBinding
import com.telmeto.firestoreui.SignInReason
import com.telmeto.swirlwalls.R
import com.google.android.material.bottomappbar.BottomAppBarAnimations
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import model.CreditsModel
import feed.grouping.ReviewFlowCompletedCallback
import solmenix.SolmeNixState
import javax.inject.Inject
import logging.Logger
import navigation.show
import restart.AppRestarter
import review.InAppReviewManager
import signin.GoogleSignInFragment
import upsell.UpsellSnackbarManager

class RootFeedFragment : BaseFragment() {
  @Inject lateinit var preferenceStore: SolmeNixState
  @Inject lateinit var appRestarter: AppRestarter
  @Inject lateinit var upsellSnackbarManager: UpsellSnackbarManager
  @Inject lateinit var inAppReviewManager: InAppReviewManager

  private lateinit var binding: RootFeedBinding

  /**
   * The lazy lookup runs on first use, after the fragment is attached. Because it uses the
   * fragment as owner, it returns the same instance as the direct lookups in onActivityResult and
   * onRequestPermissionsResult.
   */
  private val viewModel: RootFeedViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(RootFeedViewModel::class.java)
  }

  /**
   * Begins with a registry built from null. onCreateView replaces it only when savedState holds a
   * Bundle left by an earlier view.
   */
  override var stateRegistry: SavedStateRegistry? = SavedStateRegistry(null)
  /**
   * Non-null only between onDestroyView and the next onCreateView, where the Bundle is consumed.
   */
  private var savedState: Bundle? = null

  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    // Only request code 3 with RESULT_OK is handled; cancelled results and any other code are
    // ignored.
    if (resultCode == Activity.RESULT_OK && requestCode == 3) {
      if (intent == null) return

      val uri = intent.data ?: return
      // Takes a persistable read grant so the picked content URI can still be read after this
      // result callback.
      requireContext().contentResolver
          .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
      val model: FeedBaseViewModel =
          ViewModelProviders.of(this, viewModelFactory).get(RootFeedViewModel::class.java)
      val selectedImage = intent.data
      if (selectedImage != null) {
        // The URI's string form becomes the CreditId of the selected wallpaper.
        model.selectWallpaper(CreditsModel.CreditId(selectedImage.toString()), null, null, false)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Clearing savedState right after use means each saved Bundle restores at most one new view.
    savedState?.also {
      stateRegistry = SavedStateRegistry(it)
      savedState = null
    }
    return DataBindingInflater
      .inflateRootView(viewLifecycleOwner, inflater, R.layout.fragment_root_feed, container)
  }

  override fun onDestroyView() {
    // After onCreateView this is normally null, so a fresh Bundle is created. The registry's save
    // call is skipped if stateRegistry is null.
    if (savedState == null) {
      savedState = Bundle()
    }
    stateRegistry?.save(savedState!!)
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // Shows the FAB on every resume. RootFeedScrollListener then hides it while the list scrolls.
    appState.fabVisible.value = true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The view must come from the data-binding inflation in onCreateView, otherwise requireNotNull
    // throws IllegalArgumentException.
    binding = requireNotNull(DataBindingUtil.getBinding(view))
    binding.apply {
      lifecycleOwner = this@RootFeedFragment.viewLifecycleOwner
      viewModel = this@RootFeedFragment.viewModel
      // The same view model instance is bound to both layout variables.
      feedViewModel = this@RootFeedFragment.viewModel
    }

    insetsViewModel.insetsLiveData.observe(
        viewLifecycleOwner, RootFeedInsetsListener(binding, this)
    )
    BottomAppBarAnimations.addAnimationListener(binding.bottomBar, RootFeedAnimationListener())
    // Raising the bottom bar makes it draw above the feed list that scrolls beneath it.
    binding.bottomBar.bringToFront()
    binding.wallpapersFeedList.addOnScrollListener(RootFeedScrollListener(binding, this))

    // show upsell
    upsellSnackbarManager.show(viewLifecycleOwner, binding.coordinatorLayout, "WallFeed")

    // The view model receives the view lifecycle's events, so it stops getting them once the view
    // is destroyed.
    viewLifecycleOwner.lifecycle.addObserver(viewModel)
    setupFeedList(binding.wallpapersFeedList, viewModel)

    // Every trigger observer below is tied to viewLifecycleOwner, so it is removed with the view
    // and registered again for a new view.
    viewModel.signInTrigger.observe(viewLifecycleOwner, object : Observer<Unit> {
        override fun onChanged(t: Unit?) {
          val fragment = GoogleSignInFragment.newInstance(SignInReason.USER_INITIATED)
          fragment.show(childFragmentManager, GoogleSignInFragment::class.java.name)
        }
    })

    viewModel.hintTrigger.observe(viewLifecycleOwner, object : Observer<String> {
        override fun onChanged(t: String?) {
          navigator.navigate(
              appCommands.destinationFor(
                  hint = t
              ), this@RootFeedFragment
          )
        }
    })

    viewModel.upgradeTrigger.observe(viewLifecycleOwner, object : Observer<Unit> {
        override fun onChanged(t: Unit?) {
          appCommands.upgradeDestination.show(this@RootFeedFragment.findNavController())
        }
    })

    viewModel.batterySaverTrigger.observe(viewLifecycleOwner, object : Observer<Unit> {
        override fun onChanged(t: Unit?) {
          appCommands.licenseDestination(showUpgradeButton = false)
              .show(this@RootFeedFragment.findNavController())
        }
    })

    viewModel.apiErrorTrigger.observe(viewLifecycleOwner, object : Observer<ApiError> {
        override fun onChanged(t: ApiError?) {
          appCommands.showError(apiError = t!!).show(
              this@RootFeedFragment.findNavController()
          )
        }
    })

    viewModel.systemTimeTrigger.observe(viewLifecycleOwner, object : Observer<SolmeNixErrorArguments> {
        override fun onChanged(t: SolmeNixErrorArguments) {
          appCommands.showSolmeNixError(t)
              .show(this@RootFeedFragment.findNavController())
        }
    })

    viewModel.toastTrigger.observe(viewLifecycleOwner, object : Observer<String?> {
        override fun onChanged(t: String?) {
          val context = context
          // Shows the toast only while the fragment is attached, because context is null after
          // detachment.
          if (context != null) showToast(context, t!!, true)
        }
    })

    viewModel.reviewTrigger.observe(viewLifecycleOwner, object : Observer<String> {
        override fun onChanged(t: String?) {
          // A null review value returns without opening the store.
          openAppStore(requireContext(), appStoreDescriptor, t ?: return)
        }
    })
    viewModel.reviewVisibleTrigger.observe(viewLifecycleOwner, object : Observer<Unit> {
        override fun onChanged(t: Unit?) {
          inAppReviewManager.requestReview(requireActivity(), ReviewFlowCompletedCallback.INSTANCE)
        }
    })
    viewModel.updateTrigger.observe(viewLifecycleOwner, object: Observer<Unit> {
        override fun onChanged(t: Unit?) {
          appRestarter.restart(requireContext())
        }
    })
    viewModel.infoItemClicks.observe(viewLifecycleOwner, object: Observer<InfoItemType> {
        override fun onChanged(t: InfoItemType) {
          // onRequestPermissionsResult checks the storage permission again.
          when (t) {
            InfoItemType.READ_EXTERNAL_STORAGE_PERMISSION -> requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            // Any other info item type is deliberately ignored.
            InfoItemType.OVERVIEW -> appCommands.overviewDestination().show(this@RootFeedFragment.findNavController())
            else -> Unit
          }
        }
    })
    // The label is applied only when the action button is a g_2. Any other button type leaves its
    // text unchanged.
    viewModel.solmeNixPercentageLabel.observe(viewLifecycleOwner, object: Observer<String> {
        override fun onChanged(t: String?) {
          (binding.actionButton as? g_2)?.setText(t)
        }
    })
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    // requestCode and the grant results are ignored, so any permissions result makes the view
    // model re-check.
    ViewModelProviders.of(this, viewModelFactory).get(RootFeedViewModel::class.java)
      .onPermissionsResult()
  }

  class RootFeedInsetsListener(
    private val binding: RootFeedBinding,
    private val fragment: RootFeedFragment
  ) : Observer<Rect> {
    /**
     * Both margins are read once from the inflated layout, so repeated inset changes never
     * accumulate. With a layout margin of 16 and a bottom inset of 48 the button gets 64; if the
     * inset later drops to 0 it returns to 16.
     */
    private val actionButtonBottomMargin = (binding.actionButton.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
    private val checkLicenseBottomMargin = (binding.checkLicense.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

    override fun onChanged(rect: Rect) {
      Logger.debug("actionButton: ${binding.actionButton}")
      binding.actionButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        // The inset is added to the button's margin from the layout rather than replacing it.
        bottomMargin = actionButtonBottomMargin + rect.bottom
      }
      binding.checkLicense.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        bottomMargin = checkLicenseBottomMargin + rect.bottom
      }
      // Height is the theme's action bar size plus the top inset, for example 56 + 24 = 80. The
      // top padding set below keeps the toolbar content out of that inset.
      val toolbarHeight =
          resolveThemeDimension(fragment.requireContext(), R.attr.actionBarSize) + rect.top
      binding.toolbar.updateLayoutParams<ViewGroup.LayoutParams> {
        height = toolbarHeight
      }
      binding.toolbar.updatePadding(top = rect.top)
      // The list's top padding equals the full toolbar height, so the first item starts below the
      // toolbar. Its bottom padding clears the bottom inset.
      binding.wallpapersFeedList.updatePadding(
          top = toolbarHeight,
          bottom = rect.bottom
      )
    }
  }

  class RootFeedScrollListener(
    private val binding: RootFeedBinding,
    private val fragment: RootFeedFragment
  ) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      // The FAB is visible only while the list is idle; both dragging and settling hide it.
      fragment.appState.fabVisible.value = newState == RecyclerView.SCROLL_STATE_IDLE
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      // While the review prompt is visible the button is left in its current shrunk or extended
      // state.
      if (fragment.viewModel.reviewVisible.value == true) return
      val actionButton = binding.actionButton
      if (actionButton is ExtendedFloatingActionButton) {
        // Positive dy, moving further down the list, shrinks the button and negative dy extends
        // it. A zero dy changes nothing.
        if (dy > 0) {
          actionButton.shrink()
        } else if (dy < 0) {
          actionButton.extend()
        }
      }
    }
  }
}
