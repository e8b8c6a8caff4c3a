/*
 * Marks the toolbar as selected once the list has been scrolled away from its top.
 */
package telmeto.feed.category

import androidx.recyclerview.widget.RecyclerView
import binding.FragmentWallpaperCategoryBinding

class ToolbarScrollListener(
    private val recyclerView: RecyclerView,
    private val fragment: WallpaperCategoryFragment,
    private val viewModel: WallpaperCategoryViewModel,
    private val binding: FragmentWallpaperCategoryBinding
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        // canScrollVertically(-1) is false only when the list is at its top, so the toolbar is
        // unselected there and selected everywhere else.
        binding.toolbar.isSelected = recyclerView.canScrollVertically(-1)
    }
}
