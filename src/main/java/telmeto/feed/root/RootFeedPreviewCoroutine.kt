/*
 * For a non-null URL, loads its preview bitmap on the provided context, then sets the label and
 * invokes the callback; a null URL does nothing.
 */
package telmeto.feed.root

import kotlinx.coroutines.withContext

suspend fun LaunchWithQuery.RootFeedPreviewCoroutine(imageUrl: String?) {
    imageUrl
        ?.also { resource ->
            withContext(viewModel.coroutineContextProvider.get()) {
                LoadPreviewBitmapCoroutine(resource)
            }
            // These lines run only after withContext returns, so the callback fires with the
            // bitmap already assigned.
            queryHolder.label = resource
            callback.invoke()
        }
}
