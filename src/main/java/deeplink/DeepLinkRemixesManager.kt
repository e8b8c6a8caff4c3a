package deeplink

import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import model.RenderContext

/**
 * Remixes that reached the app through a deep link rather than the catalogue. They are looked up
 * before the catalogue's remixes; a remix added again replaces the one with the same id.
 */
@Singleton
class DeepLinkRemixesManager @Inject constructor() {
    private val added = CopyOnWriteArrayList<RenderContext>()

    /** The deep link remixes, in the order they arrived. */
    val remixes: List<RenderContext>
        get() = added.toList()

    fun add(remix: RenderContext) {
        added.removeAll { it.creditId == remix.creditId }
        added.add(remix)
    }
}
