/*
 * Keeps a feed preview image turning while its item is bound and its lifecycle is started. onBind
 * chooses matrix or center-crop scaling from the source. When rotation is allowed, it subscribes
 * to lifecycle and flick events. ON_START and ON_STOP then create or drop the Rotator under a
 * shared lock. Each applyRotation call advances the angle, rebuilds the image matrix and posts the
 * next frame to the main looper.
 */
package telmeto.feed.items

import telmeto.image.TiltingImageView
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import app.preference.AppState
import solmenix.DimSource
import logging.Logger
import math.MathUtil
import preferences.PreferenceFlows
import preview.ApplyRotationRunnable
import preview.PreviewObserver
import preview.PreviewStateChecker
import refreshrate.TargetRefreshRateController
import render.RenderTimeDelta
import rotation.Rotator
import sensor.rotation.FlickEvent
import time.TimestampProvider
import viewholder.BindingViewHolder

/**
 * Subclasses pass only their preview image view. parentView, when given, supplies the aspect ratio
 * that decides the landscape zoom.
 */
@Suppress("CanBeParameter")
open class RotatingFeedItemViewHolder(
        dataBinding: ViewDataBinding,
        private val flickInfo: LiveData<FlickEvent>,
        private val userPreferences: PreferenceFlows,
        private val timeRepository: TimestampProvider,
        private val appState: AppState,
        private val renderTimeDelta: RenderTimeDelta,
        private val featureGate: DimSource,
        private val targetRefreshRateController: TargetRefreshRateController,
        private val previewImageView: TiltingImageView,
        private val parentView: View? = null)
    : BindingViewHolder(dataBinding), LifecycleObserver {

    /**
     * Set through setSource. When it is null or refuses rotation, onBind uses center-crop and
     * never starts turning.
     */
    private var source: PreviewStateChecker? = null

    /**
     * When false, applyRotation neither updates the matrix nor schedules further frames.
     */
    private var rotating = false

    // Set while a frame is posted to the main handler
    var frameScheduled = false
    /**
     * Holds the angle and speed. It is built on start from the source's rotation info and
     * discarded on stop, so a restart begins afresh.
     */
    private var rotator: Rotator? = null
    private var boundLifecycle: Lifecycle? = null
    private var flickObserver: PreviewObserver? = null
    /**
     * Serialises start, stop and flick, so a flick never reaches a rotator that stop is clearing.
     */
    private val lock = Any()
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onBind() {
        val bounds = previewImageView.savedBounds
        if (bounds != null) {
            previewImageView.drawable?.setBounds(bounds)
        }
        previewImageView.pendingMatrix = null
        if (source != null && source!!.canRotate(appState)) {
            // ImageView applies imageMatrix only in MATRIX mode, so applyRotation's matrices would
            // otherwise be ignored.
            previewImageView.scaleType = ImageView.ScaleType.MATRIX
            val lifecycleOwner = dataBinding.lifecycleOwner
            if (lifecycleOwner != null) {
                // Ties start and stop to ON_START and ON_STOP. With no owner, no flick observer is
                // set up, but the turn still starts below.
                lifecycleOwner.lifecycle.addObserver(this)
                boundLifecycle = lifecycleOwner.lifecycle
                val observer = PreviewObserver(this)
                flickInfo.observe(lifecycleOwner, observer)
                flickObserver = observer
            }
            startRotateAnimation()
        } else {
            previewImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    fun applyRotation() {
        if (rotating) {
            val imageView = previewImageView
            val parent = parentView
            val drawable = imageView.drawable
            if (drawable != null) {
                rotator?.let { r ->
                    if (r.status.isActive()) {
                        val info = r.rotationInfo
                        if (info != null) {
                            val animator = r.periodAnimator
                            // While the period animator runs, each frame steps it and uses its
                            // value. It falls back to the info's period if the animator or its
                            // value is gone.
                            val period = if (animator != null && animator.isRunning) {
                                animator.step()
                                r.periodAnimator?.value ?: info.period
                            } else {
                                info.period
                            }
                            // One full turn per period, spread over the frames of that period
                            if (info.clockwise) {
                                // With period 10 and a refresh rate of 60, each frame adds 0.6
                                // degrees, and 600 frames make a full turn.
                                r.angle += 360f / (period * r.refreshRateController.refreshRate().toFloat())
                            } else {
                                r.angle -= 360f / (period * r.refreshRateController.refreshRate().toFloat())
                            }
                        }
                    }

                    val matrix = Matrix()
                    val dx = imageView.width / 2f
                    val dy = imageView.height / 2f
                    matrix.setRectToRect(RectF(0f, 0f,
                            drawable.intrinsicWidth.toFloat(),
                            drawable.intrinsicHeight.toFloat()),
                            RectF(0f, 0f,
                                    imageView.width.toFloat(),
                                    imageView.height.toFloat()),
                            Matrix.ScaleToFit.CENTER)
                    // Height over width of the parent, else of the view. It is 2 when both widths
                    // are zero, which counts as portrait and skips the zoom.
                    val ratio = if (parent != null && parent.width != 0) {
                        parent.height.toFloat() / parent.width.toFloat()
                    } else if (imageView.width != 0) {
                        imageView.height.toFloat() / imageView.width.toFloat()
                    } else {
                        2f
                    }
                    // Landscape or square frame: zoom in 2x around the center
                    if (ratio <= 1f) {
                        // setScale replaces the fit above. With preTranslate, the drawable is
                        // centered at native size and then doubled about the view center. For
                        // example, a 1000x500 view with an 800x400 drawable shifts by (100, 50),
                        // then scales 2x about (500, 250).
                        matrix.setScale(2f, 2f, dx, dy)
                        matrix.preTranslate((imageView.width - drawable.intrinsicWidth) / 2f,
                                (imageView.height - drawable.intrinsicHeight) / 2f)
                    }
                    matrix.postRotate(r.angle, dx, dy)

                    imageView.imageMatrix = matrix
                }
            }

            // Only one frame is posted at a time, and the flag keeps repeated calls from stacking
            // callbacks on the handler.
            if (!frameScheduled) {
                mainHandler.postDelayed(ApplyRotationRunnable(this),
                        MathUtil.toMillis(targetRefreshRateController.nextDelay()))
                frameScheduled = true
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startRotateAnimation() {
        Logger.debug("[previewRotation] startRotateAnimation()")
        synchronized(lock) {
            if (rotator == null) {
                val rotationInfo = source?.currentRemix()?.value?.item?.rotationInfo
                rotator = Rotator(rotationInfo,
                        targetRefreshRateController,
                        timeRepository,
                        appState,
                        renderTimeDelta)
            }
            rotating = true
            // Draws the first frame at once, which also posts the next one unless a frame is
            // already scheduled.
            applyRotation()
        }
    }

    override fun onUnbind() {
        // Stopping first makes any still-posted frame do nothing. The flick and lifecycle
        // observers added in onBind are then detached.
        stopRotateAnimation()
        flickObserver?.let { flickInfo.removeObserver(it) }
        flickObserver = null
        boundLifecycle?.removeObserver(this)
        boundLifecycle = null
    }

    fun setSource(source: PreviewStateChecker?) {
        this.source = source
    }

    /** A flick of the scene speeds the turn up for a moment (see Rotator.flick). */
    fun onFlick(event: FlickEvent) {
        synchronized(lock) {
            rotator?.flick(event)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopRotateAnimation() {
        Logger.debug("[previewRotation] stopRotateAnimation()")
        synchronized(lock) {
            // Clearing rotating ends the frame loop at the next posted call. Dropping the rotator
            // loses the current angle.
            rotating = false
            rotator = null
        }
    }
}
