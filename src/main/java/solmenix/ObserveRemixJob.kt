package solmenix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.FavoriteAssetItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Reloads SolmeNixController's products: every design of the catalogue with its remixes, the
 * candidates the level observer searches when the current remix's tier locks. Runs at start and
 * after each catalogue refresh. Once they are loaded, the level observer follows the meter.
 */
class ObserveRemixJob(
    private val controller: SolmeNixController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { run() }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun run() {
        val repository = controller.wallpaperState
        controller.products = repository.allDesigns.map { design ->
            FavoriteAssetItem(design, repository.getRemixesForDesign(design.id))
        }
        // observers are added on the main thread; adding the same observer again does nothing
        withContext(Dispatchers.Main) {
            controller.solmeNix.amountLiveData.observeForever(controller.levelObserver)
        }
    }
}
