/*
 * Shows a bottom sheet after a purchase and plays confetti over it. onAttach injects the fields,
 * onCreateDialog styles the dialog and expands it when shown, onCreateView inflates the binding,
 * and onViewCreated sets the title, wires the buttons and starts the confetti. Confetti starts at
 * once if its view is already laid out; otherwise a one-shot layout listener starts it with the
 * same settings. The close button and back press both go to the destination from
 * navigationDescriptor, and showing the view also sets the upgraded preference to true.
 */
package telmeto.upgrade

import action.databinding.DataBindingInflater
import action.databinding.navigateSafely
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.databinding.UpgradeSuccessBinding
import messages.MessageBuilder
import messages.MessageUtils
import navigation.NavigationDescriptor
import app.preference.AppState
import resources.ResourceProvider
import store.AppStoreDescriptor
import strings.StringRepository
import theme.ThemeDescriptorProvider
import app.utils.openAppStore
import app.view.util.InsetProvider
import app.view.util.WindowDimens2
import support.requireValue
import app.window.addBackPressedCallback
import com.telmeto.swirlwalls.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import dagger.android.support.AndroidSupportInjection

/**
 * A bottom sheet dialog that visually shows the user the purchase dialog was successful, and
 * celebrates their new upgrade with some confetti.
 */
class UpgradeSuccessFragment : BottomSheetDialogFragment() {

  @Inject lateinit var themeDescriptorProvider: ThemeDescriptorProvider
  @Inject lateinit var appState: AppState
  @Inject lateinit var stringRepository: StringRepository
  @Inject lateinit var resourceRepository: ResourceProvider
  @Inject lateinit var windowDimens: WindowDimens2
  @Inject lateinit var appStoreDescriptor: AppStoreDescriptor
  @Inject lateinit var insetProvider: InsetProvider
  /**
   * Set in onCreateView and read with requireValue in onViewCreated, so onCreateView must run
   * first.
   */
  private lateinit var binding: LiveData<UpgradeSuccessBinding>
  @Inject lateinit var navigationDescriptor: NavigationDescriptor

  private fun navigateAway() {
    // Shared by the close button and the back-press callback, so both leave the sheet the same
    // way.
    findNavController().navigateSafely(navigationDescriptor.destinationId())
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // Bound to the view lifecycle owner, so the binding belongs to the current view and not to the
    // fragment.
    binding = DataBindingInflater.inflateLiveData(
        viewLifecycleOwner,
        inflater, R.layout.fragment_upgrade_success, container, false
    )
    return binding.requireValue().root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val binding = this.binding.requireValue().apply {
      lifecycleOwner = viewLifecycleOwner
      insetProvider.insets().observe(viewLifecycleOwner, ThanksInsetObserver(this))
    }

    val konfettiView = binding.konfettiView

    run {
      // If the view has been laid out, emit confetti. Otherwise, wait for the view to be laid
      // out before emitting confetti.
      val isAlreadyLaidOut = konfettiView.isLaidOut && !konfettiView.isLayoutRequested
      // Both checks are needed: a view that was laid out once but has a pending layout request may
      // still change size before the confetti spans it.
      if (isAlreadyLaidOut) {
        val particles = konfettiView.build()
        particles.addColors(resourceRepository.getIntArray(R.array.confetti_colors).toList())
        // Zero to 359 degrees sends particles in every direction.
        particles.setDirection(0.0, 359.0)
        particles.setSpeed(1f, 5f)
        particles.setFadeOutEnabled(true)
        particles.setTimeToLive(4000L)
        particles.addShapes(Shape.CIRCLE)
        particles.addSizes(Size(12), Size(16, 6f))
        // The x range runs 50 px past both window edges and y is fixed 50 px above the top, so
        // with a 1080 px wide window particles start anywhere from -50 to 1130 just off screen.
        particles.setPosition(
            -50f, windowDimens.windowSize().x + 50f, -50f, -50f
        )
        // Emits 200 particles per second.
        particles.streamFor(200, -2L)
      } else {
        // The listener gets the binding and this fragment so it can read resourceRepository and
        // windowDimens once layout happens.
        konfettiView.addOnLayoutChangeListener(
            LayoutChangeListener(binding, this)
        )
      }
    }

    binding.apply {
      // The title pattern is the string array's items joined with no separator, and its app_name
      // placeholder is then filled with the app's name.
      val pattern = stringRepository.getStringList(R.array.thanks_title).joinToString("")
      val message = MessageBuilder(pattern)
      message.put("app_name", stringRepository.appInfo.appName())
      title.text = MessageUtils.format(message)
      storeButton.setOnClickListener {
        // A null context means the fragment is detached, and then the click does nothing.
        context?.let {
          it.openAppStore(
              appStoreDescriptor, "pur_thanks"
          )
        }
      }
      closeButton.setOnClickListener {
        navigateAway()
      }
    }

    // Tied to the view lifecycle, so the callback goes away with the view.
    requireActivity().addBackPressedCallback(viewLifecycleOwner) {
      navigateAway()
    }

    // Indicate that the user has upgraded.
    appState.upgradedPreference().set(true)
  }

  /**
   * Repeats the confetti settings from onViewCreated, so a change to one should be made to the
   * other.
   */
  private class LayoutChangeListener(
      private val binding: UpgradeSuccessBinding,
      private val fragment: UpgradeSuccessFragment
  ) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
      // Removing itself first means confetti starts once and not again on each later layout
      // change.
      view.removeOnLayoutChangeListener(this)
      val konfettiView = binding.konfettiView
      val particles = konfettiView.build()
      particles.addColors(fragment.resourceRepository.getIntArray(R.array.confetti_colors).toList())
      particles.setDirection(0.0, 359.0)
      particles.setSpeed(1f, 5f)
      particles.setFadeOutEnabled(true)
      particles.setTimeToLive(4000L)
      particles.addShapes(Shape.CIRCLE)
      particles.addSizes(Size(12), Size(16, 6f))
      particles.setPosition(
          -50f, fragment.windowDimens.windowSize().x + 50f, -50f, -50f
      )
      particles.streamFor(200, -2L)
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Called before super.onCreateDialog so the no-frame style and the current theme apply to the
    // dialog it creates.
    setStyle(
        DialogFragment.STYLE_NO_FRAME,
        themeDescriptorProvider.themeDescriptor().requireValue().themeResId
    )
    // The base BottomSheetDialogFragment creates a BottomSheetDialog, which is what makes this
    // cast hold.
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    requireNotNull(dialog.window).apply {
      // A transparent window background leaves only the layout's own background drawn.
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      setWindowAnimations(R.style.BottomSheetAnimations)
    }

    // Expanding on show keeps the sheet from stopping at its peek height.
    dialog.setOnShowListener(BottomSheetShowListener(dialog))

    return dialog
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection must finish here, before onCreateDialog and onCreateView read the injected fields.
    AndroidSupportInjection.inject(this)
  }

  /**
   * Pads the thanks layout by the top and bottom insets.
   */
  private class ThanksInsetObserver(
      private val binding: UpgradeSuccessBinding
  ) : Observer<Rect> {
    override fun onChanged(value: Rect) {
      binding.thanksLayout.apply {
        // Left and right padding are kept while top and bottom are replaced rather than added to:
        // insets of 24 top and 48 bottom give padding of exactly 24 and 48.
        setPadding(paddingLeft, value.top, paddingRight, value.bottom)
      }
    }
  }
}

/**
 * Fully expands the bottom sheet each time the dialog is shown.
 */
private class BottomSheetShowListener(
    private val dialog: BottomSheetDialog
) : DialogInterface.OnShowListener {
  override fun onShow(dialogInterface: DialogInterface) {
    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
  }
}
