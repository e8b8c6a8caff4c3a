package telmeto.upsell

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.ads.AdIdentity
import app.ads.listener.FullScreenAdShowListener
import solmenix.SolmeNixState
import app.navargs.AppCommands
import app.navargs.BaseNavigator
import resources.ResourceProvider
import app.upsell.UpsellSnackbarHost
import upsell.UpsellSnackbarManager

/**
 * Wires an upsell snackbar to each lifecycle owner it is configured for.
 */
class UpsellSnackbarManagerSolmeNix(
  val fullScreenAdShowListener: dagger.Lazy<FullScreenAdShowListener>,
  val navigationActions: AppCommands,
  val navigationController: BaseNavigator,
  val resourceRepository: ResourceProvider,
  val solmeNixState: SolmeNixState
) : UpsellSnackbarManager {
  // Snackbars keyed by the lifecycle owner they were configured for.
  private val snackbars = mutableMapOf<LifecycleOwner, AdIdentity>()

  override fun configure2(
    owner: LifecycleOwner,
    view: View,
    tag: String
  ) {
    timber.log.Timber.d("configure(%s)", tag)
    // Each owner may be configured only once until it is destroyed. A second call throws
    // IllegalArgumentException.
    require(owner !in snackbars)
    val host = UpsellSnackbarHost(this, tag, view)
    val snackbar = AdIdentity(view, host)
    snackbars[owner] = snackbar

    // Observe the show listener for as long as the owner is alive.
    fullScreenAdShowListener.get().showEvents().observe(owner, snackbar.showObserver)

    // Clear the observers when the owner is destroyed.
    owner.lifecycle
      .addObserver(
          object : LifecycleObserver {
            // Removing the map entry lets the owner be configured again and stops the map from
            // holding a destroyed owner.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
              timber.log.Timber.d("onDestroy(%s)", tag)
              // This removes every observer this owner has on showEvents, not only this
              // snackbar's.
              fullScreenAdShowListener.get().showEvents()
                  .removeObservers(owner)
              snackbars.remove(owner)
            }
          }
      )
  }
}
