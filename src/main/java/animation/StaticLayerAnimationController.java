/*
 * Shifts a layer's source UV rectangle in response to flicks and scales its transform matrix for
 * scene zoom. A horizontal or vertical flick runs two animations in sequence: a fast linear one
 * moves the offset away from its current value, and its end callback starts a slow eased one that
 * returns the offset to zero. On each frame animate2 reads whichever of these is running and
 * applies zoom and offset. It reports whether another frame is needed and records the rectangle
 * that flick2 uses to size the next flick. drag2 only remembers a direction for flicks that carry
 * none. A flick asks the refresh-rate controller to start, and the vertical slow phase's
 * VerticalFlickEndLogger restores it.
 */
package animation;

import action.types.Direction;

import android.opengl.Matrix;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import animator.TimedValueAnimation;
import app.render.RenderEvent;
import easing.EasingInterpolator;
import gesture.DragEvent;
import geometry.ColorFilter2;
import geometry.Rect2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;
import refreshrate.TargetRefreshRateController;
import sensor.rotation.FlickEvent;
import sensor.rotation.FlickSource;
import time.TimestampProvider;

public final class StaticLayerAnimationController implements AnimationController {

    /**
     * Converts the flick offsets into UV units when animate2 translates the rectangle.
     */
    public final float uvScale;

    /**
     * Keeps the last animated value when neither horizontal animation is running.
     */
    public float horizontalOffset;

    public float verticalOffset;

    /**
     * Multiplied with the rectangle width, event velocity and 0.05 to give the horizontal flick
     * distance.
     */
    public final float horizontalFlickScale;

    public final float verticalFlickScale;

    public final TimestampProvider timeRepository;

    public final TargetRefreshRateController targetRefreshRateController;

    /**
     * Direction of the last drag; flick2 uses it when the flick event reports NONE.
     */
    public Direction flickDirection;

    public final Function0<Boolean> isAnimationEnabled;

    /**
     * Fast and slow horizontal animations are replaced with new instances on every horizontal
     * flick and are null until the first one.
     */
    public TimedValueAnimation horizontalFastAnimation;

    public TimedValueAnimation horizontalSlowAnimation;

    public TimedValueAnimation verticalFastAnimation;

    public TimedValueAnimation verticalSlowAnimation;

    /**
     * Linear timing for the fast phase of a flick.
     */
    public final LinearInterpolator interpolator;

    /**
     * Timing for the slow return-to-zero phase.
     */
    public final EasingInterpolator overshootInterpolator;

    /**
     * Copy of the last frame's transformed source rectangle, taken before the offset is applied;
     * flick2 does nothing while it is null, so flicks before the first frame are ignored.
     */
    public Rect2 currentRect;

    /**
     * Animates toward a new zoom target; animate2 uses its value instead of zoomLevel while it
     * runs.
     */
    public final TimedValueAnimation zoomAnimation;

    /**
     * With zoomLevel 1 the layer is scaled by 1 - 0.08 = 0.92.
     */
    public final float zoomScaleFactor;

    /**
     * Settled zoom value, starting at 1.0; updated when a zoom animation completes, or at once
     * when the zoom is set without animation.
     */
    public float zoomLevel;

    public StaticLayerAnimationController(float uvScale, float horizontalFlickScale, float verticalFlickScale, TimestampProvider timeRepository, TargetRefreshRateController targetRefreshRateController, Function0<Boolean> isAnimationEnabled) {
        Intrinsics.checkNotNullParameter(timeRepository, "timeRepository");
        Intrinsics.checkNotNullParameter(targetRefreshRateController, "targetRefreshRateController");
        Intrinsics.checkNotNullParameter(isAnimationEnabled, "isAnimationEnabled");

        this.uvScale = uvScale;
        this.horizontalFlickScale = horizontalFlickScale;
        this.verticalFlickScale = verticalFlickScale;
        this.timeRepository = timeRepository;
        this.targetRefreshRateController = targetRefreshRateController;
        this.isAnimationEnabled = isAnimationEnabled;
        this.interpolator = new LinearInterpolator();
        this.overshootInterpolator = new EasingInterpolator(0.5f);
        this.zoomAnimation = new TimedValueAnimation(300, timeRepository, null, null, isAnimationEnabled, 12);
        this.zoomScaleFactor = 0.08f;
        this.zoomLevel = 1.0f;
        this.flickDirection = Direction.NONE;
    }

    @Override
    public void drag2(DragEvent event, float start, float end) {
        // A negative deltaX records EAST and a positive one WEST; a zero delta clears the
        // direction.
        if (event.deltaX != 0.0f) {
            this.flickDirection = event.deltaX < 0 ? Direction.EAST : Direction.WEST;
        } else {
            this.flickDirection = Direction.NONE;
        }
    }

    @Override
    public void flick2(FlickEvent event) {

        FlickSource source = event.source;
        // Flicks from any other source are ignored.
        if (source == FlickSource.DEVICE_FLICK || source == FlickSource.HOME_OFFSET || source == FlickSource.HOME_FLING_GESTURE) {

            Rect2 rect = this.currentRect;
            if (rect != null) {
                Direction direction = event.direction;
                // A flick without its own direction falls back to the last drag direction.
                if (direction == Direction.NONE) {
                    direction = this.flickDirection;
                }

                if (direction == Direction.EAST || direction == Direction.WEST) {
                    // With an explicit duration, the fast phase gets a tenth of it and the slow
                    // phase all of it; otherwise both come from velocity, e.g. velocity 4 gives
                    // 250 and 2500.
                    this.horizontalFastAnimation = new TimedValueAnimation(event.duration != null ? event.duration.intValue() / 10 : MathKt.roundToInt(1000 / event.velocity), timeRepository, null, interpolator, isAnimationEnabled);
                    this.horizontalSlowAnimation = new TimedValueAnimation(event.duration != null ? event.duration.intValue() : MathKt.roundToInt(10000 / event.velocity), timeRepository, null, overshootInterpolator, isAnimationEnabled);
                    // Example: horizontalFlickScale 1, rect width 0.5 and velocity 4 give 1 × 0.5
                    // × 4 × 0.05 = 0.1.
                    float horizontalDistance = this.horizontalFlickScale * rect.width() * event.velocity * 0.05f;
                    targetRefreshRateController.start("StaticLayerAnimationController: flick() - EAST|WEST");

                    TimedValueAnimation horizontalFast = this.horizontalFastAnimation;
                    if (horizontalFast != null) {

                        // once the fast part ends, the slow animation brings the offset back to zero
                        class HorizontalFlickEnd extends Lambda implements Function0 {
                            HorizontalFlickEnd(FlickEvent flickEvent, Rect2 flickRect) {
                                super(0);
                            }

                            @Override
                            public Object invoke() {
                                final StaticLayerAnimationController controller = StaticLayerAnimationController.this;
                                TimedValueAnimation hSlow = controller.horizontalSlowAnimation;
                                if (hSlow != null) {
                                    hSlow.start(controller.horizontalOffset, 0.0f, new StaticFlickLogger(controller));
                                }
                                return Unit.INSTANCE;
                            }
                        }

                        // EAST moves the offset negative and WEST positive; the fast phase starts
                        // from the current offset, so a new flick continues from wherever the
                        // previous one left it.
                        horizontalFast.start(this.horizontalOffset, direction == Direction.EAST ? -horizontalDistance : horizontalDistance, new HorizontalFlickEnd(event, rect));
                    }
                }

                if (direction == Direction.NORTH || direction == Direction.SOUTH) {
                    // Vertical flicks always take both durations from velocity, ignoring
                    // event.duration, and use the smaller 0.03 distance factor.
                    this.verticalFastAnimation = new TimedValueAnimation(MathKt.roundToInt(1000 / event.velocity), timeRepository, null, interpolator, isAnimationEnabled);
                    this.verticalSlowAnimation = new TimedValueAnimation(MathKt.roundToInt(10000 / event.velocity), timeRepository, null, overshootInterpolator, isAnimationEnabled);
                    float verticalDistance = this.verticalFlickScale * rect.height() * event.velocity * 0.03f;
                    targetRefreshRateController.start("StaticLayerAnimationController: flick() - NORTH|SOUTH");

                    TimedValueAnimation verticalFast = verticalFastAnimation;
                    if (verticalFast != null) {

                        // once the fast part ends, the slow animation brings the offset back to zero
                        class VerticalFlickEnd extends Lambda implements Function0 {
                            VerticalFlickEnd(FlickEvent flickEvent, Rect2 flickRect) {
                                super(0);
                            }

                            @Override
                            public Object invoke() {
                                final StaticLayerAnimationController controller = StaticLayerAnimationController.this;
                                TimedValueAnimation vSlow = controller.verticalSlowAnimation;
                                if (vSlow != null) {
                                    vSlow.start(controller.verticalOffset, 0.0f, new VerticalFlickEndLogger(controller));
                                }
                                return Unit.INSTANCE;
                            }
                        }

                        // SOUTH moves the offset negative and NORTH positive.
                        verticalFast.start(this.verticalOffset, direction == Direction.SOUTH ? -verticalDistance : verticalDistance, new VerticalFlickEnd(event, rect));
                    }
                }
            }
        }
    }

    @Override
    public boolean animate2(
            RenderEvent drawFrameParams,
            Rect2 textureCoords,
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

        // Copied before the translation below, so flick2 sizes flicks from the unshifted
        // rectangle.
        this.currentRect = new Rect2(transformedSrcUvRect);

        // horizontal offset is either from fast or slow animation (whatever is running)
        TimedValueAnimation hFast = this.horizontalFastAnimation;
        // The fast animation takes priority over the slow one; when neither runs, the offset keeps
        // its last value.
        if (hFast != null && hFast.isRunning()) {
            TimedValueAnimation hFastAnim = this.horizontalFastAnimation;
            this.horizontalOffset = hFastAnim == null ? 0.0f : hFastAnim.value;
        } else {
            TimedValueAnimation hSlow = this.horizontalSlowAnimation;
            if (hSlow != null && hSlow.isRunning()) {
                TimedValueAnimation hSlowAnim = this.horizontalSlowAnimation;
                this.horizontalOffset = hSlowAnim == null ? 0.0f : hSlowAnim.value;
            }
        }

        // vertical offset is either from fast or slow animation (whatever is running)
        TimedValueAnimation vFast = this.verticalFastAnimation;
        if (vFast != null && vFast.isRunning()) {
            TimedValueAnimation vFastAnim = this.verticalFastAnimation;
            this.verticalOffset = vFastAnim == null ? 0.0f : vFastAnim.value;
        } else {
            TimedValueAnimation vSlow = this.verticalSlowAnimation;
            if (vSlow != null && vSlow.isRunning()) {
                TimedValueAnimation vSlowAnim = this.verticalSlowAnimation;
                this.verticalOffset = vSlowAnim == null ? 0.0f : vSlowAnim.value;
            }
        }


        if (applyScale) {
            // Example: zoomLevel 0.75 gives a scale of 1 - 0.08 × 0.75 = 0.94.
            float effectiveZoom = this.zoomAnimation.isRunning() ? this.zoomAnimation.value : this.zoomLevel;
            float scale = 1 - (this.zoomScaleFactor * effectiveZoom);
            // Translating to the centre, scaling, then translating back makes the scale act around
            // (0.5, 0.5) instead of the origin; reordering these calls would shift the layer.
            Matrix.translateM(transformMatrix, 0, 0.5f, 0.5f, 0.0f);
            Matrix.scaleM(transformMatrix, 0, scale, scale, 0.0f);
            Matrix.translateM(transformMatrix, 0, -0.5f, -0.5f, 0.0f);
        }

        // The offset is applied in place to the caller's rectangle, after currentRect was
        // captured.
        transformedSrcUvRect.translate(this.horizontalOffset * this.uvScale, this.verticalOffset * this.uvScale);

        boolean verticalFastRunning =
                this.verticalFastAnimation != null && this.verticalFastAnimation.requestsFrame;
        boolean verticalSlowRunning =
                this.verticalSlowAnimation != null && this.verticalSlowAnimation.requestsFrame;
        boolean horizontalFastRunning =
                this.horizontalFastAnimation != null && this.horizontalFastAnimation.requestsFrame;
        boolean horizontalSlowRunning =
                this.horizontalSlowAnimation != null && this.horizontalSlowAnimation.requestsFrame;
        boolean zoomRunning = this.zoomAnimation.requestsFrame;

        // True while any flick or zoom animation still asks for a frame, telling the caller to
        // keep rendering.
        return horizontalFastRunning || horizontalSlowRunning || verticalFastRunning || verticalSlowRunning || zoomRunning;
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
    }

    @Override
    public void setSceneZoom2(float zoom, boolean animate) {
        // Example: zoom 0.25 gives a target zoomLevel of 0.75.
        float target = 1 - zoom;
        if (animate) {

            class ZoomEnd extends Lambda implements Function0 {
                ZoomEnd() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    final StaticLayerAnimationController controller = StaticLayerAnimationController.this;
                    // zoomLevel changes only when the animation completes; until then animate2
                    // reads the animation's value.
                    controller.zoomLevel = target;
                    return Unit.INSTANCE;
                }
            }

            this.zoomAnimation.start(this.zoomLevel, target, new ZoomEnd());

        } else {
            // Cancelling first stops a running zoom from overriding the new level in animate2.
            this.zoomAnimation.cancel();
            this.zoomLevel = target;
        }
    }

    @Override
    public void updateTouchPosition(ColorFilter2 colorFilter2) {
    }

    @Override
    public void cancelFlick2 () {
        // Cancels all four flick animations but leaves horizontalOffset and verticalOffset
        // unchanged.
        TimedValueAnimation hFast = this.horizontalFastAnimation;
        if (hFast != null) {
            hFast.cancel();
        }
        TimedValueAnimation hSlow = this.horizontalSlowAnimation;
        if (hSlow != null) {
            hSlow.cancel();
        }
        TimedValueAnimation vFast = this.verticalFastAnimation;
        if (vFast != null) {
            vFast.cancel();
        }
        TimedValueAnimation vSlow = this.verticalSlowAnimation;
        if (vSlow != null) {
            vSlow.cancel();
        }
    }

    @Override
    public void dragEnd2 () {
    }
}
