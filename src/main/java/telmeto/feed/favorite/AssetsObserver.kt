package telmeto.feed.favorite

import androidx.lifecycle.Observer
import app.list.items.FeedItem
import kotlin.jvm.internal.Ref
import model.RenderContext
import resource.Resource
import strings.StringRepository

class AssetsObserver(
    private val items: Ref.ObjectRef<List<FeedItem>>,
    private val updateState: UpdateState,
    private val model: WallpaperFavoriteItemsViewModel,
    stringRepository: StringRepository
) : Observer<Resource<List<RenderContext>>> {
    /**
     * Only Success with non-null data updates the items; Loading and Error keep the previous items
     * and publish them with the new loading and error flags.
     */
    override fun onChanged(result: Resource<List<RenderContext>>) {
        (result as? Resource.Success<List<RenderContext>>)?.data?.let { assets ->
            val data = assets.map { asset -> model.createFeedItem(asset) }
            // Must be set before publish, which reads it.
            items.element = data
        }
        updateState.publish()
    }
}
