package current.wallpaper

import androidx.lifecycle.Observer
import app.preference.AppState
import model.CreditsModel.CreditId
import model.RenderContext

/**
 * The wallpaper history: the remixes set as wallpaper, oldest first, kept in [AppState] across
 * restarts. It observes the current wallpaper; a remix equal to the latest entry is not added
 * twice. [previous] is the latest recorded entry (the wallpaper set last).
 */
class SensorRepository(private val appState: AppState) : Observer<RenderContext> {

    /** One history entry: the id of a remix that was set as wallpaper. */
    data class Entry(val id: CreditId)

    val items: MutableList<Entry> = load()

    var previous: Entry? = items.lastOrNull()

    override fun onChanged(remix: RenderContext?) {
        if (remix == null) {
            return
        }
        val entry = Entry(remix.creditId())
        if (items.lastOrNull() == entry) {
            return
        }
        items.add(entry)
        while (items.size > MAX_ENTRIES) {
            items.removeAt(0)
        }
        previous = entry
        save()
    }

    /** Writes the entries to [AppState]. */
    fun save() {
        appState.wallpaperHistory().set(items.joinToString(SEPARATOR) { it.id.value })
    }

    private fun load(): MutableList<Entry> =
        appState.wallpaperHistory().value()
            .split(SEPARATOR)
            .filter { it.isNotEmpty() }
            .map { Entry(CreditId(it)) }
            .toMutableList()

    companion object {
        /** The most entries kept; older ones are dropped first. */
        const val MAX_ENTRIES = 50
        private const val SEPARATOR = "\n"
    }
}
