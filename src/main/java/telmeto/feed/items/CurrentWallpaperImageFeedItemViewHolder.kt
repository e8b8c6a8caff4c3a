/*
 * Gives the current wallpaper image item the rotating preview behaviour by delegating all of it to
 * the shared base holder.
 */
package telmeto.feed.items

import androidx.lifecycle.LiveData
import app.preference.AppState
import binding.CurrentWallpaperImageBinding
import solmenix.DimSource
import preferences.PreferenceFlows
import refreshrate.TargetRefreshRateController
import render.RenderTimeDelta
import sensor.rotation.FlickEvent
import time.TimestampProvider

/**
 * The constructor takes the refresh rate controller second, but the base expects it near the end,
 * so the order is remapped here. The binding's previewImageView is the view that turns.
 */
class CurrentWallpaperImageFeedItemViewHolder(
        val binding: CurrentWallpaperImageBinding,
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
