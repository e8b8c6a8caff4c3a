/*
 * Shows the licence check as a bottom sheet dialog backed by the LicenseKeyRootViewModel of its
 * parent fragment. onAttach injects the factory, onCreateDialog fetches the shared view model,
 * starts a check and styles the window, and onViewCreated then hides the dialog each time the view
 * model sends a dismiss event.
 */
package app.licensekey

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
import com.telmeto.swirlwalls.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import injection.FragmentInjector
import javax.inject.Inject
import support.requireValue

class LicenseCheckDialogFragment : BottomSheetDialogFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreateDialog, which runs before onCreateView and onViewCreated, so the observer in
     * onViewCreated can already use it.
     */
    lateinit var viewModel: LicenseKeyRootViewModel

    /**
     * A Dialog keeps one show listener, so a value set here before the dialog is created replaces
     * the sheet-expanding listener.
     */
    var extraOnShowListener: DialogInterface.OnShowListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingInflater.inflateLiveData<LicenseCheckBinding>(
                viewLifecycleOwner, inflater, R.layout.fragment_license_check,
                container, false
        ).requireValue() as LicenseCheckBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.dismissEvents.observe(viewLifecycleOwner) {
            // Hidden rather than dismissed, so the same dialog object can be shown again.
            dialog?.hide()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Scoped to the parent fragment, so this dialog and that fragment share one instance;
        // parentFragment!! throws when the dialog is not shown as a child fragment.
        viewModel = ViewModelProviders.of(parentFragment!!, viewModelFactory).get(LicenseKeyRootViewModel::class.java)
        viewModel.initLicenseCheck()
        requireNotNull(dialog.window).let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setWindowAnimations(R.style.BottomSheetAnimations)
        }
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        // Cancelling also sends the dismiss event, which reaches every observer of it, not only
        // the hide above.
        dialog.setOnCancelListener { viewModel.dismissEvents.send(Unit) }
        dialog.setCanceledOnTouchOutside(false)
        extraOnShowListener?.also { dialog.setOnShowListener(it) }
        return dialog
    }

    private class BottomSheetShowListener(private val dialog: BottomSheetDialog) :
            DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface) {
            // Opens the sheet fully instead of at its collapsed peek height once the dialog is
            // shown.
            dialog.findViewById<View>(R.id.design_bottom_sheet)?.run {
                BottomSheetBehavior.from(this).apply { state = BottomSheetBehavior.STATE_EXPANDED }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

}
