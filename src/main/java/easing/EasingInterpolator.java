package easing;

import android.view.animation.Interpolator;

/**
 * Decelerating curve that overshoots its end slightly and settles back (as OvershootInterpolator,
 * with the given tension; 0 gives a plain cubic ease-out).
 */
public final class EasingInterpolator implements Interpolator {
    public final float tension;

    public EasingInterpolator(float tension) {
        this.tension = tension;
    }

    @Override
    public float getInterpolation(float t) {
        float x = t - 1.0f;
        return x * x * ((tension + 1) * x + tension) + 1.0f;
    }
}
