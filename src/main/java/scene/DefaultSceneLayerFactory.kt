package scene

import action.types.Direction
import animation.AnimatedLayerAnimationController
import animation.AnimationController
import animation.StaticLayerAnimationController
import app.prefs2.AppSettings
import display.DeviceRefreshRate
import preferences.PreferenceFlows
import refreshrate.TargetRefreshRateController
import refreshrate.TargetRefreshRateDescriptor
import remix.ItemIndexSource
import remix.RemixImageItem
import render.RenderTimeDelta
import time.TimestampProvider
import telmeto.wallpapers.model.AnimationType
import javax.inject.Inject
import kotlin.math.abs

/**
 * Builds the animation controller of a layer: rotating and translating picture layers get an
 * [AnimatedLayerAnimationController] (rotation speed and post-drag intensity from the user's
 * settings, opposite rotation from pref_enable_opposite_rotation); still layers, video layers and
 * preview pictures get a [StaticLayerAnimationController] that only moves on flicks and zoom. Both
 * move only while pref_animate_wallpaper is on.
 */
class DefaultSceneLayerFactory @Inject constructor(
    private val timeRepository: TimestampProvider,
    private val deviceRefreshRate: DeviceRefreshRate,
    private val renderTimeDelta: RenderTimeDelta,
    private val targetRefreshRateDescriptor: TargetRefreshRateDescriptor,
    private val userPreferences: PreferenceFlows,
    private val appSettings: AppSettings
) : SceneLayerFactory {

    private val targetRefreshRateController: TargetRefreshRateController
        get() = targetRefreshRateDescriptor.controller

    override fun controllerFor(item: ItemIndexSource): AnimationController {
        val animationEnabled = { userPreferences.animateWallpaper().value() }
        if (item is RemixImageItem && item.isAnimated) {
            return AnimatedLayerAnimationController(
                motionOf(item),
                timeRepository,
                deviceRefreshRate,
                renderTimeDelta,
                targetRefreshRateController,
                targetRefreshRateDescriptor,
                animationEnabled,
                { userPreferences.rotationSpeed().value().toFloat() },
                { userPreferences.getPostDragRotationIntensityState().value().toFloat() },
                // pref_enable_opposite_rotation
                { appSettings.isRated().value() },
                item.image?.toString() ?: ""
            )
        }
        return StaticLayerAnimationController(1f, 1f, 1f, timeRepository, targetRefreshRateController, animationEnabled)
    }

    /**
     * The motion of an animated picture layer: a rotating layer turns once every |rotation|
     * seconds (clockwise for a positive value) at its motion factor; a translating layer scrolls
     * one texture width every translation seconds (westwards for a positive value, eastwards for a
     * negative one), held at its rotation angle.
     */
    private fun motionOf(item: RemixImageItem): scene.RemixImageItem = when (item.type) {
        AnimationType.ROTATION -> scene.RemixImageItem(
            RotationInfo(abs(item.rotation), item.rotation >= 0f, item.motionFactor, false),
            null
        )
        AnimationType.TRANSLATION -> scene.RemixImageItem(
            null,
            TranslationInfo(if (item.translation >= 0f) Direction.WEST else Direction.EAST, abs(item.translation), item.rotation)
        )
        else -> scene.RemixImageItem(null, null)
    }
}
