/*
 * Adjusts a speed multiplier, dragSpeed, from horizontal drags and eases it back after the drag
 * ends, on top of the behaviour inherited from AnimatedLayerAnimationController. During a non-zoom
 * drag, drag2 averages the absolute horizontal deltas and maps the average into the range 0.25 to
 * 2. dragEnd2 then starts a fling animation from that speed back to 1.0. On each frame animate2
 * uses the fling's value while it runs, or falls back to 1.0 when neither a drag nor a fling is
 * active, before delegating to the superclass.
 */
package animation;

import android.view.MotionEvent;

import animator.TimedValueAnimation;
import app.render.RenderEvent;
import display.DeviceRefreshRate;
import filter.MovingAverageFilter;
import gesture.DragEvent;
import geometry.Rect2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import logging.DebugLog;
import refreshrate.TargetRefreshRateController;
import refreshrate.TargetRefreshRateDescriptor;
import scene.RemixImageItem;
import render.RenderTimeDelta;
import time.TimestampProvider;

public final class SpeedDragAnimationController extends AnimatedLayerAnimationController {

    /**
     * Shared by the drag, fling and touch paths; starts at 1.0, is clamped to [0.25, 2] by drag2
     * and is set to zero by onTouchEvent.
     */
    public float dragSpeed;

    /**
     * Animates from the last drag speed back to 1.0; its end callback nulls this field, so null
     * means no fling is pending.
     */
    public TimedValueAnimation flingAnimation;

    /**
     * Created on the first non-zoom drag event and discarded by dragEnd2, so each drag starts a
     * fresh average.
     */
    public MovingAverageFilter velocityTracker;
    /**
     * Set by drag2 during a non-zoom drag and cleared by dragEnd2; while false, animate2 may reset
     * dragSpeed to 1.0.
     */
    public boolean dragEnded;

    /**
     * Kept here as well as passed to the superclass because dragEnd2 builds the fling animation
     * with it.
     */
    public final TimestampProvider timeRepository2;

    public final RenderTimeDelta renderTimeDelta2;

    public final TargetRefreshRateController targetRefreshRateController;

    public final Function0<Boolean> isAnimationEnabled;

    public final Function0<Float> velocityScaleProvider;

    public final Function0<Float> maxVelocityProvider;

    public final Function0<Boolean> isDragEnabled;

    public SpeedDragAnimationController(RemixImageItem remixImageItem, TimestampProvider timeRepository, DeviceRefreshRate deviceRefreshRate, RenderTimeDelta renderTimeDelta, TargetRefreshRateController targetRefreshRateController, TargetRefreshRateDescriptor targetRefreshRateDescriptor, Function0<Boolean> isAnimationEnabled, Function0<Float> velocityScaleProvider, Function0<Float> maxVelocityProvider, Function0<Boolean> isDragEnabled, String name) {
        super(remixImageItem, timeRepository, deviceRefreshRate, renderTimeDelta, targetRefreshRateController, targetRefreshRateDescriptor, isAnimationEnabled, velocityScaleProvider, maxVelocityProvider, isDragEnabled, name);
        Intrinsics.checkNotNullParameter(timeRepository, "timeRepository");
        Intrinsics.checkNotNullParameter(deviceRefreshRate, "deviceRefreshRate");
        Intrinsics.checkNotNullParameter(renderTimeDelta, "renderTimeDelta");
        Intrinsics.checkNotNullParameter(targetRefreshRateController, "targetRefreshRateController");
        Intrinsics.checkNotNullParameter(targetRefreshRateDescriptor, "targetRefreshRateDescriptor");
        Intrinsics.checkNotNullParameter(isAnimationEnabled, "isAnimationEnabled");

        this.timeRepository2 = timeRepository;
        this.renderTimeDelta2 = renderTimeDelta;
        this.targetRefreshRateController = targetRefreshRateController;
        this.isAnimationEnabled = isAnimationEnabled;
        this.velocityScaleProvider = velocityScaleProvider;
        this.maxVelocityProvider = maxVelocityProvider;
        this.isDragEnabled = isDragEnabled;
        this.dragSpeed = 1.0f;
    }

    @Override
    public void drag2(DragEvent dragEvent, float start, float end) {
        super.drag2(dragEvent, start, end);
        // Only drags without a zoom delta change the speed.
        if (dragEvent.zoomDelta == null) {
            this.dragEnded = true;
            // A new drag stops any fling left over from the previous drag, so animate2 no longer
            // takes its value.
            TimedValueAnimation fling = this.flingAnimation;
            if (fling != null) {
                fling.stop();
            }
            // The first event only creates the filter and returns, so that event's delta is not
            // averaged and dragSpeed stays unchanged.
            if (this.velocityTracker == null) {
                this.velocityTracker = new MovingAverageFilter(30);
                return;
            }
            MovingAverageFilter movingAverage = this.velocityTracker;
            movingAverage.add(Math.abs(dragEvent.deltaX));
            MovingAverageFilter velocityTracker = this.velocityTracker;
            float distance = dragEvent.deltaX;
            if (velocityTracker != null) {
                distance = this.velocityTracker.average(true);
            }
            // Example: an averaged delta of 12 gives 1.5; 40 gives 5, clamped to 2; 1 gives 0.125,
            // raised to 0.25.
            float speed = distance / 8;
            DebugLog.log("[special] speed=" + speed + ", distanceX=" + distance + ", dragEventX=" + dragEvent.deltaX);
            this.dragSpeed = Math.max(Math.min(speed, 2.0f), 0.25f);
        }
    }

    @Override
    public boolean animate2(
            RenderEvent drawFrameParams,
            Rect2 textureRectF,
            Rect2 destRectF,
            Rect2 srcUvRect,
            Rect2 transformedSrcUvRect,
            float[] transformMatrix,
            int previousAnimationRateIndex,
            int primaryAnimationRateIndex,
            boolean applyScale) {
        Intrinsics.checkNotNullParameter(drawFrameParams, "drawFrameParams");
        Intrinsics.checkNotNullParameter(srcUvRect, "srcUvRect");
        Intrinsics.checkNotNullParameter(transformedSrcUvRect, "transformedSrcUvRect");
        Intrinsics.checkNotNullParameter(transformMatrix, "transformMatrix");
        TimedValueAnimation fling = this.flingAnimation;
        // Checked in order: a running fling supplies its current value; otherwise, outside a drag,
        // the speed becomes 1.0 when there is no fling or it no longer requests frames; during a
        // drag the value from drag2 is kept.
        this.dragSpeed = fling != null && fling.isRunning() ? this.flingAnimation != null ? this.flingAnimation.value : this.dragSpeed : !this.dragEnded ? this.flingAnimation != null && !this.flingAnimation.requestsFrame || this.flingAnimation == null ? 1.0f : this.dragSpeed : this.dragSpeed;
        super.animate2(drawFrameParams, textureRectF, destRectF, srcUvRect, transformedSrcUvRect, transformMatrix, previousAnimationRateIndex, primaryAnimationRateIndex, applyScale);
        // Returns false whatever the superclass returned.
        return false;
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        TimedValueAnimation fling = this.flingAnimation;
        if (fling != null) {
            fling.cancel();
        }
        this.flingAnimation = null;
        // With the fling cleared, animate2 moves this zero back to 1.0 on the next frame unless a
        // drag is under way.
        this.dragSpeed = 0.0f;
    }


    @Override
    public void dragEnd2() {
        super.dragEnd2();
        DebugLog.log("[special] dragEnd()");
        this.dragEnded = false;
        this.velocityTracker = null;
        TimedValueAnimation fling = new TimedValueAnimation(1600, timeRepository2, null, null, null, 28);


        class FlingEnd extends Lambda implements Function0 {
            FlingEnd() {
                super(0);
            }

            @Override
            public Object invoke() {
                flingAnimation = null;
                return Unit.INSTANCE;
            }
        }

        // Eases from the current drag speed to 1.0; the completion callback then nulls
        // flingAnimation.
        fling.start(this.dragSpeed, 1.0f, new FlingEnd());
        this.flingAnimation = fling;
    }
}
