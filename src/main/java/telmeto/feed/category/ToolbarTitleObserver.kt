/*
 * Shows the category name of each feed state as the toolbar title, so the title follows the loaded
 * category.
 */
package telmeto.feed.category

import androidx.lifecycle.Observer
import app.list.items.FeedState
import binding.FragmentWallpaperCategoryBinding

class ToolbarTitleObserver(
    private val binding: FragmentWallpaperCategoryBinding,
    private val fragment: WallpaperCategoryFragment,
    private val viewModel: WallpaperCategoryViewModel
) : Observer<FeedState> {
    override fun onChanged(it: FeedState) {
        binding.toolbar.title = it.categoryName
    }

}
