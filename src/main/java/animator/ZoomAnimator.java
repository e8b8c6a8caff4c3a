package animator;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import kotlin.jvm.functions.Function0;

import render.RenderTimeDelta;
import time.TimestampProvider;

/**
 * Turns a layer while the launcher zooms the wallpaper (the system zoom when the app drawer or
 * recents open): each zoom step rotates the layer in proportion to the zoom, and when the zoom
 * stops the rotation keeps its momentum and slows down over durationMs. The momentum ends early
 * once finishCondition accepts the current speed (the zoom is over and the layer is no faster
 * than its own rotation), handing the layer back to its normal rotation.
 */
public class ZoomAnimator extends FrameAnimator {
    /** Degrees turned for a zoom step of 1 at intensity 1. */
    public static final float DEGREES_PER_ZOOM = 90f;
    public static final int DEFAULT_DURATION_MS = 600;

    public final TimestampProvider timeRepository;
    /** Turns per second of the layer's own rotation; null for a layer that does not rotate. */
    public final Float rotationSpeed;
    public final RenderTimeDelta renderTimeDelta;
    public final Interpolator interpolator;
    public final Function0<Float> speedIntensity;
    public final Function0<Float> intensity;
    public final AnimationCondition finishCondition;
    public final int durationMs;

    /** Degrees per frame at the start of the momentum phase. */
    private float startSpeed;
    /** Degrees per frame now. */
    private float speed;
    private long finishingSince = -1L;
    private boolean finishing;

    public ZoomAnimator(TimestampProvider timeRepository, Float rotationSpeed, RenderTimeDelta renderTimeDelta,
                        Interpolator interpolator, Function0<Float> speedIntensity, Function0<Float> intensity,
                        AnimationCondition finishCondition, Integer durationMs) {
        this.timeRepository = timeRepository;
        this.rotationSpeed = rotationSpeed;
        this.renderTimeDelta = renderTimeDelta;
        this.interpolator = interpolator != null ? interpolator : new DecelerateInterpolator();
        this.speedIntensity = speedIntensity;
        this.intensity = intensity;
        this.finishCondition = finishCondition;
        this.durationMs = durationMs != null ? durationMs : DEFAULT_DURATION_MS;
    }

    /**
     * The same with defaults: each set bit of mask replaces one argument (8 the interpolator
     * (decelerate), 128 the duration (600 ms)).
     */
    public ZoomAnimator(TimestampProvider timeRepository, Float rotationSpeed, RenderTimeDelta renderTimeDelta,
                        Interpolator interpolator, Function0<Float> speedIntensity, Function0<Float> intensity,
                        AnimationCondition finishCondition, Integer durationMs, int mask) {
        this(timeRepository, rotationSpeed, renderTimeDelta, (mask & 8) != 0 ? null : interpolator, speedIntensity,
                intensity, finishCondition, (mask & 128) != 0 ? null : durationMs);
    }

    @Override
    public float stepFor(float zoom) {
        float scale = intensity != null ? intensity.invoke() : 1f;
        float angle = Math.abs(zoom) * DEGREES_PER_ZOOM * scale;
        // The step becomes the momentum the layer keeps after the zoom.
        startSpeed = angle;
        speed = angle;
        finishing = angle > 0f;
        finishingSince = timeRepository.getElapsedMillis();
        return angle;
    }

    @Override
    public float step() {
        if (!finishing) {
            return 0f;
        }
        long elapsed = timeRepository.getElapsedMillis() - finishingSince;
        if (elapsed >= durationMs) {
            stop();
            return 0f;
        }
        float fraction = (float) elapsed / durationMs;
        speed = startSpeed * (1f - interpolator.getInterpolation(fraction));
        if (finishCondition != null && finishCondition.test(speed)) {
            stop();
            return 0f;
        }
        // The speed is per nominal 60 Hz frame; longer frames turn proportionally further.
        float frames = renderTimeDelta != null ? renderTimeDelta.getDelta() / (1000f / 60f) : 1f;
        return speed * frames;
    }

    @Override
    public boolean isFinished() {
        return finishing;
    }

    @Override
    public void stop() {
        finishing = false;
        speed = 0f;
        startSpeed = 0f;
    }
}
