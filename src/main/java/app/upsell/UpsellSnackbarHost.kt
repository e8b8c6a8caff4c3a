package app.upsell

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.navargs.BuyLicenseUpsellNavigationArguments
import com.google.android.material.snackbar.Snackbar
import com.telmeto.swirlwalls.R
import telmeto.navigation.AdPlacement
import telmeto.upsell.UpsellSnackbarManagerSolmeNix

/**
 * Shows the upsell snackbar of one screen ([tag]) in [view]: a message and a "get prime" action
 * that opens the buy-licence upsell. Nothing shows while the feature meter is not in force (the
 * app is licensed).
 */
class UpsellSnackbarHost(
  val manager: UpsellSnackbarManagerSolmeNix,
  val tag: String,
  val view: View
) {
  /** Whether the snackbar may show: only while the meter is in force (no licence). */
  fun canShow(): Boolean = manager.solmeNixState.lockedVisible.value == true

  fun show() {
    if (!canShow() || !view.isAttachedToWindow) return
    timber.log.Timber.d("show(%s)", tag)
    Snackbar.make(view, R.string.upsell_snackbar_message, Snackbar.LENGTH_LONG)
      .setAction(R.string.get_prime) { openUpsell() }
      .show()
  }

  private fun openUpsell() {
    val activity = view.context.findActivity() ?: return
    val arguments = BuyLicenseUpsellNavigationArguments(
        false, AdPlacement.UPSELL_SNACKBAR, null, false
    )
    manager.navigationController.navigateInActivity(
        manager.navigationActions.buyLicenseUpsell(arguments), activity
    )
  }

  private fun Context.findActivity(): FragmentActivity? {
    var context: Context? = this
    while (context is ContextWrapper) {
      if (context is FragmentActivity) return context
      context = context.baseContext
    }
    return null
  }
}
