/*
 * Reacts to each designs result. On success it stores the category name and one feed item per
 * design in the shared holders. On every result, success or not, it then has the state updater
 * rebuild the feed state.
 */
package telmeto.feed.category

import androidx.lifecycle.Observer
import app.list.items.FeedItem
import designs.CategoryWithWallpaperDesigns
import kotlin.jvm.internal.Ref
import resource.Resource

class DesignsObserver(
    private val title: Ref.ObjectRef<CharSequence?>,
    private val items: Ref.ObjectRef<List<FeedItem>?>,
    private val stateUpdater: CategoryStateUpdater,
    private val viewModel: WallpaperCategoryViewModel
) : Observer<Resource<CategoryWithWallpaperDesigns>> {

    override fun onChanged(t: Resource<CategoryWithWallpaperDesigns>) {
        val result = (t as? Resource.Success<CategoryWithWallpaperDesigns>)?.data
        // Loading and error results leave the holders untouched, so the last loaded title and
        // items stay in the state while only the flags change.
        if (result != null) {
            title.element = result.category.name

            items.element = result.designs.map { wallpaper ->
                viewModel.createFeedItem(
                    wallpaper.defaultRemix,
                    wallpaper,
                    result.wallpapers?.get(wallpaper.id),
                    viewModel.previewStyleBorder,
                    false
                )
            }
        }
        stateUpdater.invoke()
    }
}
