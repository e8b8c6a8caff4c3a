package app.upsell

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import events.SingleLiveEvent
import javax.inject.Inject

/**
 * View model of the buy-licence upsell: the purchase button asks the screen, once per click, to
 * launch the upgrade UI (the licence-key app's store page).
 */
class UpsellViewModel @Inject constructor() : ViewModel() {
  private val _upgradeRequests = SingleLiveEvent<Unit>()

  /** One event per purchase click; the screen launches the upgrade UI for each. */
  val upgradeRequests: LiveData<Unit> get() = _upgradeRequests

  fun onPurchaseClicked() {
    _upgradeRequests.value = Unit
  }
}
