package app.ads

import android.view.View
import androidx.lifecycle.Observer
import app.factory.AdFormat
import app.upsell.UpsellSnackbarHost

/**
 * The upsell snackbar of one screen: [showObserver] receives every full-screen ad shown and asks
 * [host] to show the snackbar in [view]. The show events are a LiveData, so an ad shown before the
 * screen was configured is delivered again on observing: that first, stale value is skipped.
 */
class AdIdentity(val view: View, val host: UpsellSnackbarHost) {
  private var skipNext = host.manager.fullScreenAdShowListener.get().showEvents().value != null

  val showObserver: Observer<AdFormat> = Observer { format ->
    if (skipNext) {
      skipNext = false
      return@Observer
    }
    // Inline ads are not full-screen; they get no snackbar.
    if (format != null && format != AdFormat.Inline) {
      host.show()
    }
  }
}
