package viewmodels

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * The job the reward-ad error screen starts when the ad failed to load: it fetches the remote
 * configuration again, so that the ad settings are fresh when the user restarts the app from the
 * screen. A failed fetch is only logged.
 */
class RewardAdErrorJob(private val viewModel: ConfigViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      fetchConfig()
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      timber.log.Timber.w(e, "remote config fetch failed")
    }
  }

  private suspend fun fetchConfig() {
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
      viewModel.remoteConfig.fetch(continuation)
    }
  }
}
