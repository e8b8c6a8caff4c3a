/*
 * Binds a wallpaper preview inside a rotating feed item in two steps. First it finds the
 * WallpaperFeedItem in the differ's current list whose key matches the bound wallpaper, resolves a
 * remix from it and rebinds the preview. Then it sizes the preview image from previewItem's
 * readiness and preview type, using the same rules as the bordered holder. The base class binds
 * last.
 */
package telmeto.feed.viewholders

import telmeto.feed.items.RotatingFeedItemViewHolder
import telmeto.wallpapers.model.PreviewType
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.AsyncListDiffer
import com.telmeto.swirlwalls.R
import binding.WallpaperPreviewBinding
import app.list.items.FeedItem
import math.MathUtil
import preview.PreviewStateChecker
import preview.WallpaperFeedItem
import app.preference.AppState
import refresh.TargetRefreshRateController
import render.RenderTimeDelta
import solmenix.SolmeNixSource
import preferences.PreferenceFlows
import sensor.rotation.FlickEvent
import strings.StringRepository
import time.TimestampProvider

/**
 * The differ is only read through currentList, so each lookup sees the most recently submitted
 * list.
 */
class WallpaperPreviewFeedItemViewHolder(
    private val binding: WallpaperPreviewBinding,
    private val stringRepository: StringRepository,
    targetRefreshRateController: TargetRefreshRateController,
    flickInfo: LiveData<FlickEvent>,
    userPreferences: PreferenceFlows,
    timeRepository: TimestampProvider,
    private val appState: AppState,
    renderTimeDelta: RenderTimeDelta,
    featureGate: SolmeNixSource,
    private val differ: AsyncListDiffer<FeedItem>
) : RotatingFeedItemViewHolder(
    binding = binding,
    targetRefreshRateController = targetRefreshRateController,
    image = binding.previewImageView,
    border = binding.borderView,
    flickInfo = flickInfo,
    userPreferences = userPreferences,
    timer = timeRepository,
    appState = appState,
    renderTimeDelta = renderTimeDelta,
    featureGate = featureGate
) {
    /**
     * If previewItem or its wallpaper value is null, the comparison becomes key() == null and
     * matches only items whose key() returns null. With no match, or when resolve returns null,
     * the preview is left unchanged and only the sizing below runs.
     */
    override fun onBind() {
        // Refresh the binding with the resolved preview of the matching feed item.
        differ
            .currentList
            .filterIsInstance<WallpaperFeedItem>()
            .firstOrNull { item -> item.model.key() == binding.previewItem?.wallpaper?.value?.key }
            ?.let { item ->
                item
                    .resolve(binding.previewItem?.wallpaper?.value)
                    ?.also { remix ->
                        binding
                            .setPreview(
                                item.toRemix(
                                    item = remix,
                                    stringRepository = stringRepository
                                )
                            )
                        // executePendingBindings applies the new preview to the views now, before
                        // the sizing step, instead of waiting for the next frame.
                        binding.executePendingBindings()
                    }
            }

        // If previewItem is null or not ready, the image falls back to MATCH_PARENT. A ready item
        // of another type keeps its current params, because also returns the item and stops the
        // elvis.
        binding
            .previewItem
            ?.takeIf { item -> PreviewStateChecker.isReady(item, appState) }
            ?.also { item ->
                binding.previewImageView
                    .also { image ->
                        when (item.previewType) {
                            // For example, a ready SINGLE_COLUMN item reads the single-column
                            // dimension, rounds it and writes the result to both width and height.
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
                                        // parent, otherwise it throws ClassCastException.
                                        // Reassigning layoutParams makes the view re-layout.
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
                            // This reset keeps a bound left by an earlier bind from persisting
                            // when this preview is absent or not ready.
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        .let { params -> image.layoutParams = params }
                }

        // The base class binds after both the preview refresh and the sizing are done.
        super.onBind()
    }
}
