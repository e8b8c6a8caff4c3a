/*
 * Shows a wallpaper category's items. The category ID from the fragment arguments is loaded into
 * the view model, whose toolbar state and items are then bound into a data-binding layout.
 */
package app.viewmodels

import action.databinding.DataBindingInflater
import telmeto.feed.category.WallpaperCategoryViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.list.items.BaseFragment
import binding.WallpaperCategoryItemsBinding
import com.telmeto.swirlwalls.R

class WallpaperCategoryFragment2 : BaseFragment() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val viewModel = ViewModelProviders.of(this, viewModelFactory).get(WallpaperCategoryViewModel::class.java)
    val id = requireNotNull(requireArguments().getString("arg_wallpaper_category_id"))
    // Loading here runs once per fragment instance, not again when the view is recreated; a
    // missing argument throws.
    viewModel.loadCategory(id)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return DataBindingInflater.inflateRootView(
      viewLifecycleOwner,
      inflater,
      R.layout.fragment_wallpaper_category_items, container
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val binding = requireNotNull(DataBindingUtil.getBinding<WallpaperCategoryItemsBinding>(view))
    // Same fragment scope as in onCreate, so this is the instance that was asked to load the
    // category.
    val viewModel = ViewModelProviders.of(this, viewModelFactory).get(WallpaperCategoryViewModel::class.java)

    // Observers tied to viewLifecycleOwner stop when the view is destroyed, so a recreated view
    // does not collect duplicate observers.
    viewModel.toolbarState.observe(viewLifecycleOwner, Observer {
      binding.state = it
    })

    binding.viewModel = viewModel

    binding.wallpaperCategoryItems.setupRecyclerView(viewModel)

    insetsProvider().bottomPadding().observe(viewLifecycleOwner, Observer { insets ->
      view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
    })
  }

}
