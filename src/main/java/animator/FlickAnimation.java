package animator;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import render.RenderTimeDelta;
import time.TimestampProvider;

/**
 * Eases a value (a rotation or translation period, or a zoom) from a start value to an end value
 * over durationMs. The layer controllers read {@link #period} after each {@link #update()}; while
 * {@link #active} is true the animation owns the value. When it ends the end callback runs once
 * (the controllers restore the raised frame rate there). With animations disabled, start jumps
 * to the end value.
 */
public class FlickAnimation {
    public final int durationMs;
    public final TimestampProvider timeRepository;
    public final RenderTimeDelta renderTimeDelta;
    public final Interpolator interpolator;
    public final Function0<Boolean> isAnimationEnabled;

    /** The start value given to start (for a flick: the fast period it starts at). */
    public float velocity;
    /** The end value. */
    public float target;
    /** The current value, updated by update(). */
    public float period;
    public boolean active;
    public long startedAt;
    public Function0<Unit> onEnd;

    public FlickAnimation(int durationMs, TimestampProvider timeRepository, RenderTimeDelta renderTimeDelta,
                          Interpolator interpolator, Function0<Boolean> isAnimationEnabled) {
        this.durationMs = durationMs;
        this.timeRepository = timeRepository;
        this.renderTimeDelta = renderTimeDelta;
        this.interpolator = interpolator != null ? interpolator : new LinearInterpolator();
        this.isAnimationEnabled = isAnimationEnabled;
    }

    /**
     * The same with defaults: each set bit of mask replaces one argument (8 the interpolator
     * (linear), 16 isAnimationEnabled (always enabled)).
     */
    public FlickAnimation(int durationMs, TimestampProvider timeRepository, RenderTimeDelta renderTimeDelta,
                          Interpolator interpolator, Function0<Boolean> isAnimationEnabled, int mask) {
        this(durationMs, timeRepository, renderTimeDelta, (mask & 8) != 0 ? null : interpolator,
                (mask & 16) != 0 ? null : isAnimationEnabled);
    }

    public void start(float from, float to, Function0<Unit> onEnd) {
        this.velocity = from;
        this.target = to;
        this.period = from;
        this.onEnd = onEnd;
        this.startedAt = timeRepository.getElapsedMillis();
        this.active = true;
        if (durationMs <= 0 || (isAnimationEnabled != null && !isAnimationEnabled.invoke())) {
            finish();
        }
    }

    /** Moves period to the current time; true while the animation is still running. */
    public boolean update() {
        if (!active) {
            return false;
        }
        long elapsed = timeRepository.getElapsedMillis() - startedAt;
        if (elapsed >= durationMs) {
            finish();
            return false;
        }
        float fraction = Math.max(0f, (float) elapsed / durationMs);
        period = velocity + (target - velocity) * interpolator.getInterpolation(fraction);
        return true;
    }

    /** Stops where the value is now; the end callback still runs, so a raised frame rate is restored. */
    public void cancel() {
        if (!active) {
            return;
        }
        active = false;
        Function0<Unit> callback = onEnd;
        onEnd = null;
        if (callback != null) {
            callback.invoke();
        }
    }

    private void finish() {
        period = target;
        active = false;
        Function0<Unit> callback = onEnd;
        onEnd = null;
        if (callback != null) {
            callback.invoke();
        }
    }
}
