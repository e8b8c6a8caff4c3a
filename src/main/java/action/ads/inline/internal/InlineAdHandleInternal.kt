/*
 * A handle whose load completes at once, on the calling thread. It binds the presenter with a null
 * ad and then reports the loaded state. The background executor is not used here.
 */
package action.ads.inline.internal

import action.ads.inline.AdState
import action.ads.inline.InlineAdConfig
import action.ads.inline.InlineAdHandle

import ad.InlineAdPresenter

import android.content.Context
import android.os.Handler

import androidx.annotation.Keep

import java.util.concurrent.ExecutorService

internal class InlineAdHandleInternal @Keep constructor(
    context: Context,
    adConfig: InlineAdConfig,
    adController: InlineAdPresenter,
    backgroundExecutor: ExecutorService,
    mainThreadHandler: Handler
) : InlineAdHandle(
    context = context,
    config = adConfig,
    adController = adController,
    backgroundExecutor = backgroundExecutor,
    mainThreadHandler = mainThreadHandler
) {
    override fun load() {
        // Bind first so that the presenter's assets are in place before the loaded state is
        // reported.
        adController.bindAd(null)
        updateState(AdState.AD_STATE_LOADED)
    }
}
