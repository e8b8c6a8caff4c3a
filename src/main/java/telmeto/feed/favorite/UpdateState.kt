/*
 * Builds and publishes the favorites FeedState from a shared item holder. It reads the list
 * AssetsObserver stores in the Ref and derives the loading and error flags from the view model's
 * assetsState at publish time. Because it is a function type, the feedChanges source can call the
 * same instance directly.
 */
package telmeto.feed.favorite

import adapter.ItemAdapter
import androidx.lifecycle.MediatorLiveData
import app.list.items.FeedItem
import app.list.items.FeedState
import kotlin.jvm.internal.Ref
import resource.Resource
import strings.StringRepository

class UpdateState(
    private val mediator: MediatorLiveData<FeedState>,
    private val items: Ref.ObjectRef<List<FeedItem>>,
    private val lazyAdapter: Lazy<ItemAdapter>,
    private val model: WallpaperFavoriteItemsViewModel,
    stringRepository: StringRepository
) : () -> Unit {

    fun publish() {
        val array = mutableListOf<FeedItem>()
        // A null element, meaning no successful load yet, is handled like an empty list.
        items.element?.let { array.addAll(it) }
        // Shows the info item when there are no favorites
        if (array.isEmpty()) {
            // Reading value builds the adapter on the first empty publish only; later empty
            // publishes reuse the same instance.
            array.add(lazyAdapter.value)
        }

        // LiveData.value must be set on the main thread.
        mediator.value = FeedState(
            loading = model.assetsState.value is Resource.Loading,
            error = model.assetsState.value is Resource.Error,
            items = array
        )
    }

    override fun invoke() {
        publish()
    }
}
