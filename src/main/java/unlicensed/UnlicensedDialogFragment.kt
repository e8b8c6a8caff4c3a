/*
 * A bottom sheet that runs one licence check each time its dialog is created. It gets the view
 * model from the parent fragment using the injected factory, which onAttach provides before the
 * dialog exists. Creating the dialog starts the check, and the sheet hides when dismissEvents
 * fires. Cancelling the dialog sends that same event, so closing by the user and closing by the
 * view model end the same way.
 */
package unlicensed

import action.databinding.DataBindingInflater
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import bindings.LicenseCheckBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telmeto.swirlwalls.R
import injection.FragmentInjector
import javax.inject.Inject
import support.requireValue

/**
 * The licence-check sheet of the unlicensed screen: it shares the screen's [UnlicensedViewModel]
 * (so it must be shown as a child fragment of it), starts a check when created and hides when the
 * view model says the check is over.
 */
class UnlicensedDialogFragment : BottomSheetDialogFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: UnlicensedViewModel

    /** Replaces the sheet's own show listener (then the sheet is not forced to expand). */
    var extraOnShowListener: DialogInterface.OnShowListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingInflater.inflateLiveData<LicenseCheckBinding>(
                viewLifecycleOwner, inflater, R.layout.fragment_license_check, container, false
        ).requireValue()
        binding.title.setText(R.string.checking_license)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.dismissEvents.observe(viewLifecycleOwner) {
            // hide() only hides the window without dismissing, so the fragment stays added.
            dialog?.hide()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The view model is scoped to the parent fragment, so this throws unless the sheet is a
        // child fragment. onCreateDialog runs before onViewCreated, so viewModel is set by the
        // time it is observed.
        viewModel = ViewModelProviders.of(requireParentFragment(), viewModelFactory).get(UnlicensedViewModel::class.java)
        // Each dialog creation starts a check, including one recreated after a configuration
        // change.
        viewModel.initLicenseCheck()
        requireNotNull(dialog.window).let {
            // The transparent window lets the sheet layout's own background show at its edges.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setWindowAnimations(R.style.BottomSheetAnimations)
        }
        dialog.setOnShowListener { _ ->
            dialog.findViewById<View>(R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Back-press cancel goes through dismissEvents, the same path the view model uses.
        dialog.setOnCancelListener { viewModel.dismissEvents.send(Unit) }
        // Outside touches do not close the sheet while the check runs.
        dialog.setCanceledOnTouchOutside(false)
        // The dialog keeps one show listener, so setting it here drops the expanding listener
        // above.
        extraOnShowListener?.also { dialog.setOnShowListener(it) }
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, so viewModelFactory is ready before onCreateDialog reads it.
        FragmentInjector.inject(this)
    }
}
