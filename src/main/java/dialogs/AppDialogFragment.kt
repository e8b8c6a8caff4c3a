package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telmeto.swirlwalls.R

/**
 * Bottom sheet shown while the licence is checked again: a spinner and a short text. It cannot be
 * cancelled by a touch outside.
 */
class AppDialogFragment : BottomSheetDialogFragment() {

    /** Attached to the dialog when it is created; set it before the fragment is shown. */
    var onShowListener: DialogInterface.OnShowListener? = null

    /** The dialog once created, else null (right after show(), before the transaction runs). */
    val shownDialog: Dialog? get() = dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = resources.getDimensionPixelSize(R.dimen.margin_normal)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                setText(R.string.license_check_in_progress)
                gravity = Gravity.CENTER
            })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        onShowListener?.also { dialog.setOnShowListener(it) }
        return dialog
    }
}
