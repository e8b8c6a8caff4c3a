/*
 * Shows the favorite wallpaper items in a padded RecyclerView built in code, with its view model
 * taken from the fragment's factory and tied to the view lifecycle. The bottom padding then
 * follows the window insets.
 */
package app.favorites

import telmeto.feed.favorite.WallpaperFavoriteItemsViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.list.items.BaseFragment
import com.telmeto.swirlwalls.R

class FavoritesFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(requireContext()).apply {
            val padding = resources.getDimensionPixelSize(R.dimen.margin_small)
            setPadding(padding, padding, padding, padding)
            // Lets items scroll through the padding instead of being clipped at it, which matters
            // once the bottom padding grows with the insets.
            clipToPadding = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel =
            ViewModelProviders.of(this, viewModelFactory()).get(WallpaperFavoriteItemsViewModel::class.java)
        // The cast holds because onCreateView returns a RecyclerView.
        val list = view as RecyclerView
        setupList(list, viewModel)
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        insetsProvider().insets().observe(viewLifecycleOwner, Observer { windowInsets ->
            list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, windowInsets.bottom)
        })
    }
}
