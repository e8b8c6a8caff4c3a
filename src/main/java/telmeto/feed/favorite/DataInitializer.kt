package telmeto.feed.favorite

import com.telmeto.swirlwalls.R
import items.ItemRegistry

/**
 * Fills the info item the favourites screen shows while there are no favourites: an info icon,
 * the screen's title and a line saying how favourites get there.
 */
class DataInitializer(private val model: WallpaperFavoriteItemsViewModel) : (ItemRegistry) -> Unit {
    override fun invoke(registry: ItemRegistry) {
        registry.register(R.id.info_icon, R.drawable.ic_outline_info_white_24dp)
        registry.register(R.id.info_title, model.stringRepository.getString(R.string.favorites))
        registry.register(R.id.info_text, model.stringRepository.getString(R.string.favorites_empty_message))
    }
}
