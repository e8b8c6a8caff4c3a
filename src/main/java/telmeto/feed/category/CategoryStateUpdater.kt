/*
 * Rebuilds the category feed state from the shared title and item holders plus the view model's
 * load flags, and posts it to the mediator.
 */
package telmeto.feed.category

import androidx.lifecycle.MediatorLiveData
import app.list.items.FeedItem
import app.list.items.FeedState
import kotlin.jvm.internal.Ref
import resource.Resource

class CategoryStateUpdater(
    private val state: MediatorLiveData<FeedState>,
    private val items: Ref.ObjectRef<List<FeedItem>?>,
    private val title: Ref.ObjectRef<CharSequence?>,
    private val viewModel: WallpaperCategoryViewModel
) : () -> Unit {

    override fun invoke() {
        // A new list is built on every call; before any designs have arrived the holder is null
        // and the state gets an empty list.
        val items = arrayListOf<FeedItem>()
        this.items.element?.let { items.addAll(it) }
        val listState = FeedState(
            viewModel.loadRequested,
            viewModel.designsState.value is Resource.Loading,
            viewModel.designsState.value is Resource.Error,
            title.element,
            items
        )
        state.value = listState
    }
}
