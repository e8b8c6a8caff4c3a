package telmeto.shop.view

import telmeto.shop.ShopFeedViewModel
import app.view.util.updateValueIfNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Loads the shop items, then publishes them from the view model's main scope
class RefreshShopSuspendLambda(
        private val viewModel: ShopFeedViewModel,
        private val forceReload: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs in the caller's scope; the result is posted to the main scope.
        val items = viewModel.shopRepository.loadItems(forceReload)
        viewModel.coroutineScopeMain.launch {
            viewModel.feedItems.updateValueIfNew(items)
        }
    }
}
