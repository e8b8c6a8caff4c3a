/*
 * Hosts one sheet view pinned to the bottom and moves it by sheetTranslation, the visible height
 * in pixels: 0 is hidden and the sheet's height is fully shown. peekSheet, expandSheet and
 * dismissSheet all go through animateTo, which cancels any running move and sets the end state up
 * front. Dismissal removes the view and then fires the one-shot dismissed listener. Drawing dims
 * the area above the sheet and draws the divider along its top edge.
 */
package action.bottomsheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A layout that shows one sheet view sliding up from its bottom edge. The sheet first peeks at a
 * given height and can be expanded to its full height; touching the dimmed area above it, or
 * dismissSheet, slides it away and removes it.
 */
public class BottomSheetLayout extends FrameLayout {

    public enum State {
        HIDDEN,
        PREPARING,
        PEEKED,
        EXPANDED
    }

    /** Told the visible height of the sheet, in pixels, whenever it changes. */
    public interface OnSheetTranslationChangeListener {
        void onSheetTranslationChanged(float translation);
    }

    /** Told once the sheet has slid away and its view was removed. */
    public interface OnSheetDismissedListener {
        void onSheetDismissed(BottomSheetLayout bottomSheetLayout);
    }

    /** The line drawn along the top edge of the sheet. */
    public static final class Divider {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public float halfThickness;

        Divider() {
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private static final long ANIMATION_DURATION = 300L;
    private static final int MAX_DIM_ALPHA = 0x66;

    public final Set<OnSheetTranslationChangeListener> onSheetTranslationChangeListeners = new CopyOnWriteArraySet<>();
    public final Divider divider = new Divider();

    private final Paint dimPaint = new Paint();
    private View sheetView;
    private State state = State.HIDDEN;
    private float sheetTranslation;
    private int peekHeight;
    private ValueAnimator currentAnimator;
    private OnSheetDismissedListener onSheetDismissedListener;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.BLACK);
        setWillNotDraw(false);
    }

    public View getSheetView() {
        return sheetView;
    }

    public State getState() {
        return state;
    }

    public float getSheetTranslation() {
        return sheetTranslation;
    }

    public boolean isSheetShowing() {
        return state != State.HIDDEN;
    }

    /**
     * Adds the sheet view at the bottom and slides it up to peekHeight. height is the layout
     * height of the sheet (for example -2, wrap content).
     */
    public void showWithSheetView(View view, int peekHeight, int height, OnSheetDismissedListener listener) {
        // While a sheet shows, the new one waits: the current listener is wrapped to run first and
        // then call this method again, which by then finds the state HIDDEN.
        if (state != State.HIDDEN) {
            final OnSheetDismissedListener previous = onSheetDismissedListener;
            onSheetDismissedListener = layout -> {
                if (previous != null) {
                    previous.onSheetDismissed(layout);
                }
                showWithSheetView(view, peekHeight, height, listener);
            };
            dismissSheet();
            return;
        }
        this.peekHeight = peekHeight;
        this.onSheetDismissedListener = listener;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        sheetView = view;
        addView(view, params);
        // PREPARING at translation 0 keeps the sheet below the bottom edge until it has been laid
        // out.
        setState(State.PREPARING);
        setSheetTranslation(0f);
        // Posting waits for layout, so the sheet's height is known when peeking. The identity
        // check skips the peek if another sheet took its place meanwhile.
        view.post(() -> {
            if (sheetView == view) {
                peekSheet();
            }
        });
    }

    public void peekSheet() {
        if (sheetView == null) {
            return;
        }
        // The peek is capped at the sheet's height: peekHeight 600 on a 400 px sheet peeks 400.
        animateTo(Math.min(peekHeight, sheetView.getHeight()), State.PEEKED, null);
    }

    public void expandSheet() {
        if (sheetView == null) {
            return;
        }
        animateTo(sheetView.getHeight(), State.EXPANDED, null);
    }

    public void dismissSheet() {
        if (sheetView == null || state == State.HIDDEN) {
            return;
        }
        // The captured view is the one removed, even if a newer sheetView was set during the
        // animation; sheetView is cleared only when it is still this view.
        final View dismissed = sheetView;
        animateTo(0f, null, () -> {
            removeView(dismissed);
            if (sheetView == dismissed) {
                sheetView = null;
            }
            setState(State.HIDDEN);
            OnSheetDismissedListener listener = onSheetDismissedListener;
            // Cleared before the call, so a listener that shows a new sheet keeps that sheet's
            // listener instead of having it wiped afterwards.
            onSheetDismissedListener = null;
            if (listener != null) {
                listener.onSheetDismissed(this);
            }
        });
    }

    private void animateTo(float target, final State endState, final Runnable onEnd) {
        if (currentAnimator != null) {
            // A cancelled animator marks itself canceled and skips its onEnd, so an interrupted
            // dismissal neither removes the view nor fires the listener.
            currentAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(sheetTranslation, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator(1.6f));
        animator.addUpdateListener(animation -> setSheetTranslation((Float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only clears the reference when it still points at this animator.
                if (currentAnimator == animation) {
                    currentAnimator = null;
                }
                if (canceled) {
                    return;
                }
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        currentAnimator = animator;
        animator.start();
        // the sheet takes its new state as it starts moving, so a step that follows (expanding a
        // peeked sheet) sees it at once
        if (endState != null) {
            setState(endState);
        }
    }

    private void setState(State state) {
        this.state = state;
    }

    private void setSheetTranslation(float translation) {
        sheetTranslation = translation;
        if (sheetView != null) {
            // The view is shifted down by the hidden part: a 400 px sheet at translation 150 moves
            // down 250, showing 150 px.
            sheetView.setTranslationY(sheetView.getHeight() - translation);
        }
        for (OnSheetTranslationChangeListener listener : onSheetTranslationChangeListeners) {
            listener.onSheetTranslationChanged(translation);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on the dimmed area above the sheet dismisses it.
        if (sheetView != null && state != State.HIDDEN && event.getY() < getHeight() - sheetTranslation) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dismissSheet();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (sheetView != null && sheetView.getHeight() > 0) {
            // The dim grows with how much of the sheet shows: 200 of 400 px gives fraction 0.5 and
            // alpha 51 of the maximum 102.
            float fraction = Math.min(1f, sheetTranslation / sheetView.getHeight());
            dimPaint.setAlpha((int) (MAX_DIM_ALPHA * fraction));
            canvas.drawRect(0f, 0f, getWidth(), getHeight() - sheetTranslation, dimPaint);
        }
        super.dispatchDraw(canvas);
        // The divider is drawn after the children so it lies over the sheet's top edge;
        // halfThickness 0 draws nothing.
        if (sheetView != null && divider.halfThickness > 0f) {
            float top = getHeight() - sheetTranslation;
            // The line is centred on the top edge, halfThickness above and below it.
            canvas.drawRect(sheetView.getLeft(), top - divider.halfThickness, sheetView.getRight(), top + divider.halfThickness, divider.paint);
        }
    }
}
