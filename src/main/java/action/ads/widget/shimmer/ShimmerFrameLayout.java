/*
 * Draws a highlight band that sweeps left to right over this layout's children. A repeating
 * ValueAnimator drives it: the animator writes its value into progress, and dispatchDraw reads
 * progress to place the band. The animator starts on attach when the Shimmer's autoStart is set,
 * and is cancelled and dropped on detach. setShimmer swaps the settings and restarts an animation
 * that was running.
 */
package action.ads.widget.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws a moving highlight band over its children while it is attached, as a
 * loading placeholder does.
 */
public class ShimmerFrameLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Shimmer shimmer = new Shimmer.ColorHighlightBuilder().build();
    private ValueAnimator animator;
    private float progress;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public ShimmerFrameLayout setShimmer(Shimmer shimmer) {
        // A null argument falls back to the default settings, so draw code never sees a null
        // shimmer.
        this.shimmer = shimmer != null ? shimmer : new Shimmer.ColorHighlightBuilder().build();
        // Only an existing animator is restarted, so a layout that was never started stays idle.
        if (animator != null) {
            stopShimmer();
            if (isAttachedToWindow() && this.shimmer.autoStart) {
                startShimmer();
            }
        }
        return this;
    }

    public void startShimmer() {
        // Starting twice would stack a second animator; a running one is kept.
        if (animator != null && animator.isStarted()) return;
        // The range runs past 1 to make the repeat delay a pause: duration 1000 and repeatDelay
        // 500 animate 0 to 1.5 over 1500 ms, and above 1 the band sits off the right edge.
        animator = ValueAnimator.ofFloat(0f, shimmer.duration > 0
                ? 1f + (float) shimmer.repeatDelay / shimmer.duration : 1f);
        animator.setDuration(shimmer.duration + shimmer.repeatDelay);
        animator.setStartDelay(shimmer.repeatDelay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public boolean isShimmerStarted() {
        return animator != null && animator.isStarted();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shimmer.autoStart) {
            startShimmer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        if (width == 0 || getHeight() == 0) return;
        float band = width * shimmer.widthRatio;
        // Progress 0 puts the band just off the left edge and 1 puts it just off the right. For
        // example, width 400 and ratio 0.5 give a 200 px band, and progress 0.5 gives left = -200
        // + 600 * 0.5 = 100.
        float left = -band + (width + band) * progress;
        // The highlight with zero alpha, so the band fades out toward both of its edges.
        int transparent = shimmer.highlightColor & 0x00FFFFFF;
        paint.setShader(new LinearGradient(left, 0f, left + band, 0f,
                new int[]{transparent, shimmer.highlightColor, transparent}, null, Shader.TileMode.CLAMP));
        canvas.drawColor(shimmer.baseColor);
        canvas.drawRect(left, 0f, left + band, getHeight(), paint);
    }
}
