package animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * The easing of translation animations: the standard fast-out, slow-in curve.
 */
public final class TranslationInterpolator implements Interpolator {
    private final Interpolator curve = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
