/*
 * Makes the shuffle image item a rotating preview, with all turning, flick handling and lifecycle
 * wiring done by the base holder.
 */
package telmeto.feed.items

import androidx.lifecycle.LiveData
import app.preference.AppState
import binding.ShuffleImageBinding
import solmenix.DimSource
import preferences.PreferenceFlows
import refreshrate.TargetRefreshRateController
import render.RenderTimeDelta
import sensor.rotation.FlickEvent
import time.TimestampProvider

/**
 * No parent view is passed, so the landscape zoom decision depends only on the preview image
 * view's height and width.
 */
class ShuffleImageFeedItemViewHolder(
        val binding: ShuffleImageBinding,
        targetRefreshRateController: TargetRefreshRateController,
        flickInfo: LiveData<FlickEvent>,
        userPreferences: PreferenceFlows,
        timeRepository: TimestampProvider,
        appState: AppState,
        renderTimeDelta: RenderTimeDelta,
        featureGate: DimSource
) : RotatingFeedItemViewHolder(binding,
        flickInfo,
        userPreferences,
        timeRepository,
        appState,
        renderTimeDelta,
        featureGate,
        targetRefreshRateController,
        binding.previewImageView)
