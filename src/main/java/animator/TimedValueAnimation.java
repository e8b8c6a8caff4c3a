package animator;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import time.TimestampProvider;

/**
 * Animates a float from a start to an end value over a fixed duration, driven by the frames that
 * read it: each isRunning() call moves value to the current time. When the time is up the value
 * lands on the end value, requestsFrame drops and the end callback runs once. With animations
 * disabled (isAnimationEnabled returns false) start jumps straight to the end.
 */
public final class TimedValueAnimation {
    public final int durationMs;
    public final TimestampProvider timeRepository;
    /** Start time to use instead of the time start() is called at; null for "now". */
    public final Long startTimeMillis;
    public final Interpolator interpolator;
    public final Function0<Boolean> isAnimationEnabled;

    public float value;
    public float from;
    public float to;
    /** True from start() until the frame that reaches the end value (inclusive). */
    public boolean requestsFrame;
    public boolean running;
    public long startedAt;
    public Function0<Unit> onEnd;

    public TimedValueAnimation(int durationMs, TimestampProvider timeRepository, Long startTimeMillis,
                               Interpolator interpolator, Function0<Boolean> isAnimationEnabled) {
        this.durationMs = durationMs;
        this.timeRepository = timeRepository;
        this.startTimeMillis = startTimeMillis;
        this.interpolator = interpolator != null ? interpolator : new LinearInterpolator();
        this.isAnimationEnabled = isAnimationEnabled;
    }

    /**
     * The same with defaults: each set bit of mask replaces one argument (4 the start time, 8 the
     * interpolator (linear), 16 isAnimationEnabled (always enabled)).
     */
    public TimedValueAnimation(int durationMs, TimestampProvider timeRepository, Long startTimeMillis,
                               Interpolator interpolator, Function0<Boolean> isAnimationEnabled, int mask) {
        this(durationMs, timeRepository, (mask & 4) != 0 ? null : startTimeMillis,
                (mask & 8) != 0 ? null : interpolator, (mask & 16) != 0 ? null : isAnimationEnabled);
    }

    public void start(float from, float to, Function0<Unit> onEnd) {
        this.from = from;
        this.to = to;
        this.value = from;
        this.onEnd = onEnd;
        this.startedAt = startTimeMillis != null ? startTimeMillis : timeRepository.getElapsedMillis();
        this.running = true;
        this.requestsFrame = true;
        if (isAnimationEnabled != null && !isAnimationEnabled.invoke()) {
            finish();
        }
    }

    /** Advances value to the current time; false once the animation has ended. */
    public boolean isRunning() {
        if (!running) {
            requestsFrame = false;
            return false;
        }
        long elapsed = timeRepository.getElapsedMillis() - startedAt;
        if (durationMs <= 0 || elapsed >= durationMs) {
            finish();
            return false;
        }
        float fraction = Math.max(0f, (float) elapsed / durationMs);
        value = from + (to - from) * interpolator.getInterpolation(fraction);
        return true;
    }

    /** Stops where the value is now, without the end callback. */
    public void stop() {
        running = false;
        requestsFrame = false;
    }

    /** Stops without the end callback (same as stop()). */
    public void cancel() {
        stop();
    }

    private void finish() {
        value = to;
        running = false;
        // Still true for the frame that draws the end value; the next isRunning() clears it.
        requestsFrame = true;
        Function0<Unit> callback = onEnd;
        onEnd = null;
        if (callback != null) {
            callback.invoke();
        }
    }
}
