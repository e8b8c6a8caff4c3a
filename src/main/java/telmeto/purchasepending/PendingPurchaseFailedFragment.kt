/*
 * Shows the screen for a failed pending purchase and sends the user onward from it. onCreateView
 * inflates the binding into a LiveData. onViewCreated then reads that binding, attaches the view
 * model, and keeps the container padding in step with window insets. A back press or the view
 * model's dismiss event returns to the destination given by NavigationDescriptor. Navigation
 * events from the view model are passed to AppCommands together with the injected navigator.
 */
package telmeto.purchasepending

import action.databinding.DataBindingInflater
import action.databinding.getText
import action.databinding.navigateBackTo
import action.databinding.navigateWithArguments
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.window.addBackPressedCallback
import base.BaseFragment
import bindings.FragmentPendingPurchaseFailedBinding
import com.telmeto.swirlwalls.R
import support.requireValue
import navigation.findNavController
import javax.inject.Inject
import app.navargs.AppCommands
import app.navargs.BaseNavigator
import navigation.NavigationDescriptor
import app.purchase.PurchaseFailedViewModel as PendingPurchaseFailedViewModel
import resources.ResourceProvider
import app.view.util.InsetProvider
import ui.applyText

class PendingPurchaseFailedFragment : BaseFragment() {

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  @Inject lateinit var insetProvider: InsetProvider
  @Inject lateinit var navigationActions: AppCommands
  @Inject lateinit var resourceRepository: ResourceProvider
  @Inject lateinit var navigationController: BaseNavigator
  @Inject lateinit var navigationDescriptor: NavigationDescriptor

  /**
   * Assigned in onCreateView; onViewCreated reads it with requireValue, so it must not be used
   * before the view is created.
   */
  lateinit var binding: LiveData<FragmentPendingPurchaseFailedBinding>

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingInflater.inflateLiveData(
        this, inflater, R.layout.fragment_pending_purchase_failed, container
    )
    return binding.requireValue().root
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    val viewModel = ViewModelProviders.of(this, viewModelFactory).get(PendingPurchaseFailedViewModel::class.java)
    // This local binding shadows the LiveData field for the rest of the method.
    val binding = binding.requireValue()
    // With the view lifecycle owner, LiveData bound in the layout only updates the views while
    // they exist.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel

    // Each inset change pads the container again through InsetListener, from the first value
    // onward.
    insetProvider.insets().observe(viewLifecycleOwner, InsetListener(binding))

    // The callback is registered for the view lifecycle, so it is removed when the view is
    // destroyed.
    requireActivity().addBackPressedCallback(viewLifecycleOwner) {
      navigateToDestination()
    }

    // The retry button text comes from the resource provider and is not set in the layout.
    binding.retryButton.applyText(resourceRepository.getText())

    viewModel.dismissEvent.observe(viewLifecycleOwner, Observer {
      navigateToDestination()
    })

    // Each navigation event carries its own arguments, which are forwarded as they are.
    viewModel.navigationEvent.observe(viewLifecycleOwner, Observer { navigationArguments ->
      navigationActions.navigateWithArguments(this, navigationController, navigationArguments)
    })
  }

  private fun navigateToDestination() {
    val controller = findNavController()
    // Pops the back stack to the descriptor's destination; back press and dismiss share this path.
    controller.navigateBackTo(navigationDescriptor.destinationId())
  }

  /**
   * Applies the top and bottom insets as container padding and keeps the existing left and right
   * padding. For example, with a Rect whose top is 48 and bottom is 0, the padding becomes (left,
   * 48, right, 0).
   */
  class InsetListener<T>(
    private val binding: FragmentPendingPurchaseFailedBinding
  ) : Observer<T> {

    override fun onChanged(t: T?) {
      val inset = t as Rect
      binding.unlicensedContainer.setPadding(
          binding.unlicensedContainer.paddingLeft, inset.top,
          binding.unlicensedContainer.paddingRight, inset.bottom
      )
    }
  }
}
