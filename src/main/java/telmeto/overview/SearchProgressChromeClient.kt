/*
 * Mirrors WebView load progress onto the overview's progress bar, showing it while progress is
 * below 100 and hiding it once loading reaches 100.
 */
package telmeto.overview

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import bindings.UpdateOverviewBinding

class SearchProgressChromeClient(private val binding: UpdateOverviewBinding) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        with(binding.searchProgress) {
            progress = newProgress
            visibility = if (newProgress < 100) View.VISIBLE else View.GONE
        }
    }
}
