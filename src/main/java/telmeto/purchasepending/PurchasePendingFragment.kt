/*
 * Shows a purchase-pending screen, and on retry shows a dialog and checks the license again. The
 * view setup matches the failed-purchase screen: a LiveData binding, the view model, inset
 * padding, and a return to the descriptor's destination on back press or dismiss. The retry
 * handler depends on the private dialog field. When that field is empty it creates and shows an
 * AppDialogFragment and keeps that dialog once it appears. Later retries show the kept dialog
 * again and run the license check through the view model.
 */
package telmeto.purchasepending

import action.databinding.DataBindingInflater
import action.databinding.navigateBackTo
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import app.window.addBackPressedCallback
import base.BaseFragment
import bindings.FragmentPurchasePendingBinding
import com.telmeto.swirlwalls.R
import dialogs.AppDialogFragment
import support.requireValue
import navigation.findNavController
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.NavigationDescriptor
import app.purchase.PendingPurchaseViewModel
import app.purchase.PurchasePendingLicenseCheck
import app.view.util.InsetProvider

class PurchasePendingFragment : BaseFragment() {

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  @Inject lateinit var insetProvider: InsetProvider
  @Inject lateinit var navigationDescriptor: NavigationDescriptor

  /**
   * Set in onCreateView and read with requireValue in onViewCreated.
   */
  lateinit var binding: LiveData<FragmentPurchasePendingBinding>

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingInflater.inflateLiveData(
        this, inflater, R.layout.fragment_purchase_pending, container
    )
    return binding.requireValue().root
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    val viewModel = ViewModelProviders.of(this, viewModelFactory).get(PendingPurchaseViewModel::class.java)
    val binding = binding.requireValue()
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel

    insetProvider.insets().observe(viewLifecycleOwner, InsetListener(binding))

    requireActivity().addBackPressedCallback(viewLifecycleOwner) {
      navigateToDestination()
    }

    viewModel.dismissEvent.observe(viewLifecycleOwner, Observer {
      navigateToDestination()
    })

    viewModel.retryEvent.observe(viewLifecycleOwner, Observer {
      // Null until the show listener of the first dialog has fired.
      val currentDialog = dialog
      if (currentDialog == null) {
        val dialogFragment = AppDialogFragment()
        dialogFragment.show(parentFragmentManager, AppDialogFragment::class.java.name)
        // Keeps the shown dialog so a later retry can show it again.
        val showListener = DialogInterface.OnShowListener { dialog = it }
        // The fragment's dialog may already exist; if it does, the listener is attached to it
        // directly, otherwise it is stored for the fragment to use when its dialog is shown.
        val shownDialog = dialogFragment.shownDialog
        if (shownDialog == null) {
          dialogFragment.onShowListener = showListener
        } else {
          shownDialog.setOnShowListener(showListener)
        }
      } else {
        (currentDialog as? Dialog)?.show()
        // License state is reset before each check, so a result from an earlier retry cannot carry
        // over.
        viewModel.apply {
          licenseResult = null
          awaitingLicense = false
          if (networkState.isConnected()) {
            // Only a return value of 2 from checkLicense sets licenseResult here. If
            // awaitingLicense is true after the call, the close event is sent and the result stays
            // null; otherwise the result is false.
            if (licenseCheckController.checkLicense() == 2) {
              licenseResult = if (awaitingLicense) {
                emitCloseEvent()
                null
              } else false
            }
          } else {
            // With no connection the result is false at once, and two messages are shown in order:
            // the information first, then the recommendation.
            licenseResult = false

            with(stringRepository) {
              show(R.string.license_check_no_network_info)
              show(R.string.license_check_no_network_recommendation)
            }
          }

          // The check runs in viewModelScope, so it can outlive this view and ends only when the
          // view model is cleared.
          viewModelScope.launch { PurchasePendingLicenseCheck(this@apply)() }
        }
      }
    })
  }

  class InsetListener<T>(
    private val binding: FragmentPurchasePendingBinding
  ) : Observer<T> {

    override fun onChanged(t: T?) {
      val inset = t as Rect
      binding.unlicensedContainer.setPadding(
          binding.unlicensedContainer.paddingLeft, inset.top,
          binding.unlicensedContainer.paddingRight, inset.bottom
      )
    }
  }

  /**
   * Holds the retry dialog across retries; it is written only by the show listener and read only
   * by the retry observer.
   */
  private var dialog: DialogInterface? = null

  private fun navigateToDestination() {
    val controller = findNavController()
    controller.navigateBackTo(navigationDescriptor.destinationId())
  }
}
