/*
 * After a three-second wait, acts on the view model's license result, then always clears that
 * result and sets awaitingLicense.
 */
package app.purchase

import kotlinx.coroutines.delay

class PurchasePendingLicenseCheck(
    private val viewModel: PendingPurchaseViewModel
) {
    suspend operator fun invoke() {
        delay(3000L)

        // A null result emits nothing, but the reset below still runs.
        when (viewModel.licenseResult) {
            true -> {
                viewModel.closeEvent.setValue(Unit)
                viewModel.dismissEvent.setValue(Unit)
            }
            false -> viewModel.emitCloseEvent()
            else -> Unit
        }

        viewModel.awaitingLicense = true
        viewModel.licenseResult = null
    }
}
