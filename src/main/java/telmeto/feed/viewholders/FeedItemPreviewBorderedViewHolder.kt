/*
 * Binds a rotating feed item whose preview image view and border view are handed to the base
 * class. Each onBind first sets the image's layout params from the bound item's readiness and
 * preview type. It then delegates to the base class, so sizing is settled before the shared
 * binding runs.
 */
package telmeto.feed.viewholders

import telmeto.feed.items.RotatingFeedItemViewHolder
import telmeto.wallpapers.model.PreviewType
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import com.telmeto.swirlwalls.R
import binding.FeedItemPreviewBorderedBinding
import math.MathUtil
import preview.PreviewStateChecker
import refresh.TargetRefreshRateController
import render.RenderTimeDelta
import app.preference.AppState
import solmenix.SolmeNixSource
import preferences.PreferenceFlows
import sensor.rotation.FlickEvent
import time.TimestampProvider

/**
 * Feed item that sizes its preview image by the item's preview type.
 */
class FeedItemPreviewBorderedViewHolder(
    private val binding: FeedItemPreviewBorderedBinding,
    targetRefreshRateController: TargetRefreshRateController,
    flickInfo: LiveData<FlickEvent>,
    userPreferences: PreferenceFlows,
    timeRepository: TimestampProvider,
    private val appState: AppState,
    renderTimeDelta: RenderTimeDelta,
    featureGate: SolmeNixSource
) : RotatingFeedItemViewHolder(
    binding = binding,
    flickInfo = flickInfo,
    userPreferences = userPreferences,
    timer = timeRepository,
    appState = appState,
    renderTimeDelta = renderTimeDelta,
    featureGate = featureGate,
    targetRefreshRateController = targetRefreshRateController,
    image = binding.previewImageView,
    border = binding.borderView
) {

    /**
     * A ready item with MULTI_COLUMN or SINGLE_COLUMN gets a square bound. A ready item of any
     * other type keeps its current params, because also returns the item and so stops the elvis. A
     * null or not-ready item falls back to MATCH_PARENT.
     */
    override fun onBind() {
        binding
            .item
            ?.takeIf { item -> PreviewStateChecker.isReady(item, appState) }
            ?.also { item ->
                binding.previewImageView
                    .also { image ->
                        when (item.previewType) {
                            // getDimension yields a Float in pixels; MathUtil.round below produces
                            // the Int that layout params store.
                            PreviewType.MULTI_COLUMN -> image
                                .context
                                .resources
                                .getDimension(R.dimen.feed_preview_image_bound)

                            PreviewType.SINGLE_COLUMN -> image
                                .context
                                .resources
                                .getDimension(R.dimen.feed_preview_image_bound_single_column)

                            else -> null
                        }
                            ?.let { bound -> MathUtil.round(bound) }
                            ?.also { bound ->
                                (image.layoutParams as FrameLayout.LayoutParams)
                                    .also { params ->
                                        params.height = bound
                                        // The cast requires FrameLayout params from the image's
                                        // parent, otherwise it throws ClassCastException. Equal
                                        // width and height make the image square, and reassigning
                                        // layoutParams makes the view re-layout.
                                        params.width = bound
                                    }
                                    .let { params -> image.layoutParams = params }
                            }
                    }
            }
            ?: binding.previewImageView
                .also { image ->
                    image.layoutParams
                        .also { params ->
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT
                            // Resetting here keeps a square bound written by an earlier bind from
                            // persisting when this item is absent or not ready.
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        .let { params -> image.layoutParams = params }
                }

        // The base class binds only after the image size is settled.
        super.onBind()
    }
}
