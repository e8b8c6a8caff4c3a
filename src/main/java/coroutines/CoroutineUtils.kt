package coroutines

import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext

/** The coroutine contexts the view models launch on: [io] for disk and network, [main] for the UI. */
@Singleton
open class CoroutineUtils @Inject constructor() {
    open fun io(): CoroutineContext = Dispatchers.IO

    open fun main(): CoroutineContext = Dispatchers.Main
}
