package app.favorites

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.list.items.BaseFragment
import app.view.util.InsetProvider
import telmeto.feed.FeedBaseViewModel

/** The injected view-model factory of a feed screen. */
fun BaseFragment.viewModelFactory(): ViewModelProvider.Factory = viewModelFactory

/** Shows [viewModel]'s feed in [list] (same as [BaseFragment.setupRecyclerView]). */
fun BaseFragment.setupList(list: RecyclerView, viewModel: FeedBaseViewModel) = setupRecyclerView(list, viewModel)

/** The window insets of a feed screen. */
fun BaseFragment.insetsProvider(): InsetProvider = insetProvider
