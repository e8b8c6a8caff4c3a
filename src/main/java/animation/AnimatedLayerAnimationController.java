/*
 * Drives the rotation, translation and zoom of one animated scene layer, and turns them into a
 * texture transform on each frame. The gesture entry points (drag2, dragEnd2, flick2,
 * setSceneZoom2, cancelFlick2) assert that they are off the main thread and update shared state:
 * rotationAngle, offsetX/offsetY, the current flickAnimation, the dragging flag and the zoom
 * controller's state. animate2 then advances that state by the render time delta and writes the
 * angle into transformMatrix and the offsets into transformedSrcUvRect. The first drag event and
 * each flick raise the target refresh rate; dragEnd2 lowers it unless a flick is running, and
 * flicks carry restoreFpsCallback for that purpose. Rotation and translation settings are re-read
 * from the RemixImageItem on each call, so a null item or a null part makes the methods skip that
 * work.
 */
package animation;

import action.types.Direction;
import action.types.DirectionKt;

import android.opengl.Matrix;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import animator.FlickAnimation;

import app.render.RenderEvent;
import app.upgrade.util.AppHelpers;

import display.DeviceRefreshRate;

import refreshrate.TargetRefreshRateController;
import refreshrate.TargetRefreshRateDescriptor;

import render.RenderTimeDelta;

import geometry.ColorFilter2;
import geometry.Rect2;
import geometry.SceneBounds;

import gesture.DragEvent;

import logging.Logger;

import kotlin.Unit;

import scene.RemixImageItem;
import scene.RotationInfo;
import scene.TranslationInfo;

import sensor.rotation.FlickEvent;
import sensor.rotation.FlickSource;

import time.TimestampProvider;

import kotlin.jvm.functions.Function0;

public class AnimatedLayerAnimationController implements AnimationController {
    /**
     * Source of the rotation and translation settings; when null, getSceneProperties and
     * getLayerProperties return null and rotation, translation and flicks are skipped.
     */
    public final RemixImageItem sceneState;
    public final TimestampProvider timeRepository;
    /**
     * Supplies the per-frame elapsed time that animate2 turns into angle and offset steps.
     */
    public final RenderTimeDelta renderTimeDelta;
    /**
     * Raised with start() on the first drag event and on each flick, and lowered with restore() in
     * dragEnd2 or through restoreFpsCallback.
     */
    public final TargetRefreshRateController refreshRateController;

    /**
     * Checked at the start of animate2; when false, no rotation or translation step happens, but
     * the transform is still rebuilt from the current angle and offsets.
     */
    public final Function0<Boolean> animationEnabled;

    /**
     * Divisor of the scene's rotation period in normalizeSpeed, so a larger value gives a shorter
     * period and faster idle rotation.
     */
    public final Function0<Float> rotationSpeedIntensity;
    /**
     * Multiplies the duration of non-device rotation flicks and divides their starting period.
     */
    public final Function0<Float> postDragRotationIntensity;
    /**
     * Consulted by isOppositeRotationActive and handed to the DirectionController at construction.
     */
    public final Function0<Boolean> enableOppositeRotation;

    // URL, used for logging only
    public final String url;

    // interpolator for flick animations
    public final Interpolator animInterpolator = new PathInterpolator(0.895f, 0.005f, 0.78f, 1.0f);

    // current angle in degrees.
    public float rotationAngle;
    // current translation offset in texture coordinates
    public float offsetX;
    /**
     * Each offset grows every frame by one source-rect width or height per period, and animate2
     * adds it to or subtracts it from the UV rect according to the translation direction.
     */
    public float offsetY;

    // job launched after a chained flick
    public kotlinx.coroutines.Job flickJob;
    // scene zoom animation
    public final FlickAnimation sceneAnimation;
    // currently playing flick animation (period = translation/rotation speed)
    public FlickAnimation flickAnimation;
    // time of the last chained flick
    public long lastFlickTime;
    // number of chained flicks
    public int flickCount;
    // flick animation captured when the chained flick limit is reached
    public FlickAnimation baseAnimation;

    // current scene zoom
    public float sceneZoom = 1f;
    // last touch position in scene coordinates
    public float lastX;
    /**
     * Written by updateTouchPosition and recomputed at the end of every animate2 call; drag2
     * compares the drag bounds against lastX/lastY to decide whether to invert the direction.
     */
    public float lastY;

    // true while a drag is in progress
    public boolean dragging;
    /**
     * One shared instance is passed as the end callback to every flick animation started here;
     * each call issues one restore to pair with a start in flick2.
     */
    public Function0<Unit> restoreFpsCallback;

    /**
     * Holds a ZoomController whose state and animator take over the rotation in zoom gestures in
     * drag2, and in animate2 while isFinished() is true.
     */
    public final ZoomController directionController;
    /**
     * A DirectionController built from the scene's opposite-rotation flag; it receives every
     * DragTouch, FlickAction and NoneAction, and animate2 reads its direction to pick the rotation
     * sense.
     */
    public final AnimationHost animationHost;

    public AnimatedLayerAnimationController(
            RemixImageItem sceneState,
            TimestampProvider timeRepository,
            DeviceRefreshRate deviceRefreshRate,
            RenderTimeDelta renderTimeDelta,
            TargetRefreshRateController targetRefreshRateController,
            TargetRefreshRateDescriptor targetRefreshRateDescriptor,
            // true when the scene should be animated
            Function0<Boolean> isAnimationEnabled,
            Function0<Float> rotationSpeedIntensity,
            Function0<Float> postDragRotationIntensity,
            // whether opposite rotation is enabled
            Function0<Boolean> enableOppositeRotation,
            // URL, used for logging
            String url
    ) {
        super();
        // Scene zoom animation with 300 as its duration (the first argument, as in the flick
        // constructions) and no interpolator.
        sceneAnimation = new FlickAnimation(300, timeRepository, renderTimeDelta, null, isAnimationEnabled, 8);
        this.timeRepository = timeRepository;
        this.renderTimeDelta = renderTimeDelta;
        this.refreshRateController = targetRefreshRateController;
        this.animationEnabled = isAnimationEnabled;

        this.rotationSpeedIntensity = rotationSpeedIntensity;
        this.postDragRotationIntensity = postDragRotationIntensity;
        this.enableOppositeRotation = enableOppositeRotation;
        this.url = url;
        this.sceneState = sceneState;
        // The lambda reads refreshRateController when it runs, so building it here in the
        // constructor is fine once that field is set.
        restoreFpsCallback = () -> {
            refreshRateController.restore("AnimatedLayerAnimationController: restoreFpsCallback");
            return Unit.INSTANCE;
        };

        // sceneState must be assigned before this call; otherwise getSceneProperties would return
        // null and both controllers would be built without the scene settings.
        RotationInfo sceneProperties = getSceneProperties();
        // A missing scene passes null as the opposite-rotation flag rather than false.
        this.animationHost = new DirectionController(sceneProperties != null ? Boolean.valueOf(sceneProperties.oppositeRotationEnabled) : null, enableOppositeRotation);
        // Built after animationHost because it receives that host as its last argument.
        this.directionController = new ZoomController(
                timeRepository, getSceneProperties(), deviceRefreshRate, targetRefreshRateDescriptor, rotationSpeedIntensity, postDragRotationIntensity, renderTimeDelta, this.animationHost
        );
    }

    /**
     * Only bit 0x200 of defaultsMask is read; all other bits are ignored.
     */
    public AnimatedLayerAnimationController(
            RemixImageItem sceneState,
            TimestampProvider timeRepository,
            DeviceRefreshRate deviceRefreshRate,
            RenderTimeDelta renderTimeDelta,
            TargetRefreshRateController targetRefreshRateController,
            TargetRefreshRateDescriptor targetRefreshRateDescriptor,
            Function0<Boolean> isAnimationEnabled,
            Function0<Float> rotationSpeedIntensity,
            Function0<Float> postDragRotationIntensity,
            Function0<Boolean> enableOppositeRotation,
            String url,
            int defaultsMask
    ) {
        // bit 0x200 of defaultsMask selects the default for enableOppositeRotation
        this(
                sceneState,
                timeRepository,
                deviceRefreshRate,
                renderTimeDelta,
                targetRefreshRateController,
                targetRefreshRateDescriptor,
                isAnimationEnabled,
                rotationSpeedIntensity,
                postDragRotationIntensity,
                (defaultsMask & 0x200) != 0 ? AlwaysTrueSupplier.INSTANCE : enableOppositeRotation,
                url
        );
    }

    /**
     * The result has the same unit as rotationPeriod: for example, a period of 20 with intensity 2
     * gives 10. An intensity of 0 gives an infinite period in float math, which makes the
     * per-frame angle step in animate2 zero.
     */
    public final float normalizeSpeed(RotationInfo rotationState) {
        // rotation period scaled by the rotation speed setting
        return rotationState.rotationPeriod / rotationSpeedIntensity.invoke();
    }

    // rotates the scene by a horizontal or vertical drag, or applies a zoom delta when there is no drag
    @Override
    public void drag2(DragEvent drag, float screenWidth, float screenHeight) {
        {
            Function0<Unit> debugMessage = () -> {
                Logger.debug("drag(), url=%s", url);
                return Unit.INSTANCE;
            };
            // Every public entry point starts with this check; the log message is built lazily
            // inside the lambda.
            AppHelpers.assertNotOnMainThread(debugMessage);
        }

        RotationInfo rotation = getSceneProperties();

        // Without rotation settings the drag is ignored entirely, so dragging stays false and no
        // refresh-rate start is issued.
        if (rotation == null) {
            return;
        }

        // Only the first event of a drag raises the refresh rate; dragEnd2 clears the flag.
        if (!this.dragging) {
            this.dragging = true;
            refreshRateController.start("AnimatedLayerAnimationController: drag()");
        }

        Direction direction;
        float delta;// in degrees
        // Horizontal movement wins: deltaY is only read when deltaX is exactly zero.
        if (drag.deltaX != 0f) {
            direction = drag.deltaX > 0 ? Direction.EAST : Direction.WEST;

            // The fraction of the screen width times 57.295776; for example, deltaX 540 on a width
            // of 1080 gives 0.5 × 57.295776 ≈ 28.65, with a positive deltaX mapping to EAST.
            delta = (drag.deltaX / screenWidth) * 57.295776f;

            SceneBounds bounds = drag.bounds;
            // bounds starting above the last touch position invert the direction
            if (bounds != null && bounds.minY < lastY) {
                direction = DirectionKt.invertDirection(direction);
                delta = -delta;
            }

        }
        else {
            if (drag.deltaY != 0f) {
                // An upward drag (negative deltaY) maps to EAST and a downward drag maps to WEST,
                // before the bounds check below.
                direction = drag.deltaY < 0 ? Direction.EAST : Direction.WEST;

                // rotation is inverted here
                delta = -(drag.deltaY / screenHeight) * 57.295776f;

                SceneBounds bounds = drag.bounds;
                // bounds starting left of the last touch position invert the direction
                if (bounds != null && bounds.minX < lastX) {
                    direction = DirectionKt.invertDirection(direction);
                    delta = -delta;
                }
            }
            else {
                // Apply zoom delta here before returning
                if ((drag.zoomDelta != null) && (drag.zoomDelta.floatValue() != 0f)) {
                    // Reached only when both deltaX and deltaY are zero.
                    float zoom = drag.zoomDelta; // positive -> zoom, negative -> unzoom

                    ZoomController directionControllerEntry = this.directionController;

                    // A zoom that started together with a touch keeps ZOOM_PLUS_TOUCH; otherwise
                    // the sign of the delta picks increasing or decreasing.
                    if (directionControllerEntry.state != ZoomState.ZOOM_PLUS_TOUCH) {
                        ZoomState state = zoom > 0 ? ZoomState.ZOOM_INCREASING : ZoomState.ZOOM_DECREASING;
                        directionControllerEntry.setState(state);
                    }
                    // The animator turns the zoom delta into an angle step, which is negated
                    // unless the zoom controller's direction is EAST, and is then scaled by the
                    // scene intensity.
                    float angle = directionControllerEntry.animator.stepFor(zoom);

                    if (directionControllerEntry.stateListener.getDirection() != Direction.EAST) {
                        angle = -angle;
                    }
                    setRotation(rotationAngle + (rotation.intensity * angle));
                    // Zoom gestures report an action with Direction.NONE to the host and skip the
                    // drag rotation below.
                    this.animationHost.submitAction(LayerAction.NoneAction.noneInstance);
                }
                // Also reached when zoomDelta is null or zero, so such events only set dragging
                // and start the refresh rate.
                return;
            }
        }

        ZoomController controller = this.directionController;

        // A touch that arrives during an active zoom switches the zoom controller to the combined
        // touch state.
        if (controller.isActive()) {
            controller.setState(ZoomState.ZOOM_PLUS_TOUCH);
        }

        // The host is told the drag direction before the angle changes.
        this.animationHost.submitAction(new LayerAction.DragTouch(direction));
        if (isOppositeRotationActive()) {
            delta = -delta;
        }

        // while the zoom controller is active, the drag does not rotate the scene
        float appliedDelta = !this.directionController.isActive() ? delta : 0.0f;
        // Converts delta into a share of a turn per rotation period: with delta 28.65 and
        // rotationPeriod 10, the angle grows by 360 × 28.65 / 10 ≈ 1031.4, which setRotation folds
        // to ≈ 311.4.
        this.setRotation(this.rotationAngle + (360f * appliedDelta) / rotation.rotationPeriod);
    }

    // ends a drag; restores the refresh rate unless a flick animation is running
    @Override
    public void dragEnd2() {
        {
            Function0<Unit> debugMessage = () -> {
                Logger.debug("dragEnd(), url=%s", url);
                return Unit.INSTANCE;
            };
            AppHelpers.assertNotOnMainThread(debugMessage);
        }

        // Calls without a preceding handled drag do nothing, so repeated dragEnd2 calls restore
        // the rate at most once per drag.
        if (this.dragging) {
            ZoomController controller = this.directionController;
            if (controller.isActive()) {
                // Resets the zoom controller state at the end of any drag during which it was
                // active.
                controller.setState(ZoomState.NOT_ACTIVE);
            }

            this.dragging = false;
            // Restores the rate raised at drag start unless a flick animation is running; a
            // running flick restores it through restoreFpsCallback when it ends.
            if ((this.flickAnimation == null) || !this.flickAnimation.active) {
                refreshRateController.restore("AnimatedLayerAnimationController: dragEnd()");
            }
        }
    }

    // starts flick animations for the translation and the rotation of the scene
    @Override
    public void flick2(FlickEvent event) {
        {
            Function0<Unit> debugMessage = () -> {
                Logger.debug("flick(), url=%s", url);
                return Unit.INSTANCE;
            };
            AppHelpers.assertNotOnMainThread(debugMessage);
        }

        final TranslationInfo translation = getLayerProperties();

        // Translation is handled first; an event on the other axis from the layer's translation
        // direction ends the whole method, so the rotation is not touched either.
        if (translation != null) {
            if (!DirectionKt.sameAxisAs(translation.direction, event.direction)) {
                return;
            }

            // A same-axis flick can reverse the translation, for example from EAST to WEST, and
            // animate2 then shifts the UV rect the other way.
            translation.direction = event.direction;
            // setting duration of scene flick by velocity
            final int flickDuration = kotlin.math.MathKt.roundToInt(event.velocity * 120);
            // The duration is velocity × 120 ms, rounded: a velocity of 2.5 gives 300 ms.
            this.flickAnimation = new FlickAnimation(flickDuration, this.timeRepository, this.renderTimeDelta, this.animInterpolator, this.animationEnabled);
            // For example, amount 5 and velocity 2.5 give 5 / 25 = 0.2, so faster flicks give
            // smaller values.
            final float transitionSpeed = translation.amount / (event.velocity * 10);
            // Raised only when a flick animation starts; its restoreFpsCallback restores it.
            refreshRateController.start("AnimatedLayerAnimationController: flick()");
            // Started with transitionSpeed and the layer's own period amount as its two values;
            // animate2 then reads its period as the translation period.
            this.flickAnimation.start(transitionSpeed, translation.amount, this.restoreFpsCallback);
        }

        // If the rotation part below runs, it replaces flickAnimation, so the translation flick
        // started above no longer drives animate2.
        RotationInfo rotation = getSceneProperties();

        // North/south flicks and HOME_OFFSET flicks never rotate the scene.
        if ((rotation == null) || DirectionKt.isNorthSouth(event.direction) || event.source == FlickSource.HOME_OFFSET) {
            return;
        }

        // With ignoreIfActive set, the flick is dropped while another flick runs or while the zoom
        // controller is finished.
        if (event.ignoreIfActive && ((this.flickAnimation != null && this.flickAnimation.active) || this.directionController.isFinished())) {
            return;
        }


        this.animationHost.submitAction(new LayerAction.FlickAction(event.source, event.direction));
        // Raised only when a flick animation starts; its restoreFpsCallback restores it.
        refreshRateController.start("AnimatedLayerAnimationController: flick()");

        // device flicks and single taps during a running flick are chained onto it
        boolean isDeviceFlick = (event.source == FlickSource.DEVICE_FLICK);
        // The branch below only increments flickCount while it is under 8, so the count stops at 8
        // instead of passing the limit.
        if ((this.flickAnimation != null && this.flickAnimation.active) && (isDeviceFlick || event.source == FlickSource.SINGLE_TAP) && (this.flickCount <= 8)) {
            int animationDuration;
            float velocity;

            // the first 8 chained flicks lengthen the animation and lower its start value
            if (this.flickCount < 8) {
                // For example, a 1000 ms flick with a start value of 3 becomes 1050 ms with 2.5 on
                // the first chained tap, and each further tap repeats the scaling.
                velocity = this.flickAnimation.velocity;
                animationDuration = kotlin.math.MathKt.roundToInt(this.flickAnimation.durationMs * 1.05f);
                velocity /= 1.2f;
                this.flickCount++;
            } else {
                // afterwards the captured animation's start value grows with the time since the last chained flick
                if (this.baseAnimation == null) {
                    // Captured on the first chained flick after the count reaches 8, and kept
                    // until a plain flick clears it.
                    this.baseAnimation = this.flickAnimation;
                }
                animationDuration = this.flickAnimation.durationMs;
                // Elapsed time since the previous chained flick, measured on the same clock that
                // set lastFlickTime.
                long durationMillis = this.timeRepository.getMillis() - this.lastFlickTime;
                if (durationMillis <= 700L) {
                    velocity = baseAnimation.velocity;
                } else {
                    // For example, 1050 ms since the last flick gives an exponent of (350 / 700) ×
                    // 8 = 4, so the value is multiplied by 1.2^4 ≈ 2.07; at 700 ms or less it
                    // stays at the captured value.
                    velocity = baseAnimation.velocity * (float) Math.pow(1.2f, (float) ((durationMillis - 700.0) / 700.0 * 8));
                }
            }
            this.flickAnimation = new FlickAnimation(animationDuration, this.timeRepository, this.renderTimeDelta, this.animInterpolator, this.animationEnabled);
            // The second value is the scene's normalized idle period, the same one animate2 uses
            // when no flick runs.
            this.flickAnimation.start(velocity, this.normalizeSpeed(rotation), this.restoreFpsCallback);

            // Taken after the animation starts, and used by the next chained flick's elapsed-time
            // test.
            this.lastFlickTime = this.timeRepository.getMillis();
            kotlinx.coroutines.Job job = this.flickJob;
            if (job != null) {
                // At most one reset job is kept: a new chained flick cancels the previous job
                // before launching another.
                job.cancel((java.util.concurrent.CancellationException) null);
            }

            // GlobalScope ties the job to no lifecycle, so only the cancel above or its own
            // completion ends it.
            this.flickJob = kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetMultiFlickCountContinuation(this, null));
            return;
        }

        float intensity;
        // Device flicks ignore the post-drag intensity setting.
        if (event.source == FlickSource.DEVICE_FLICK) {
            intensity = 1f;
        }
        else {
            intensity = this.postDragRotationIntensity.invoke();
        }

        // For example, velocity 2 with both intensities at 1 gives 700 ms and, with rotationPeriod
        // 34, a starting period of 34 / (17 × 2) = 1.
        int duration = kotlin.math.MathKt.roundToInt((350 * event.velocity) * intensity * rotation.intensity);
        final float rotationPeriod = rotation.rotationPeriod / ((17 * event.velocity) * intensity * rotation.intensity);
        this.flickAnimation = (new FlickAnimation(duration, timeRepository, renderTimeDelta, animInterpolator, animationEnabled));
        flickAnimation.start(rotationPeriod, normalizeSpeed(rotation), restoreFpsCallback);

        // A plain flick ends any chain, so the next chained flick counts from zero with no
        // captured animation.
        this.flickCount = 0;
        this.baseAnimation = null;
    }

    // keeps the angle within one turn
    public final void setRotation(float rotationAngle) {
        // Java's float % keeps the sign, so the angle stays within (-360, 360): 370 becomes 10 and
        // -370 becomes -10.
        this.rotationAngle = rotationAngle % 360f;
    }

    /**
     * Sets the scene zoom; the stored value is 1 - zoom.
     *
     * @param zoom  sets scene zoom value
     * @param ifExp animates the change if true
     */
    @Override
    public void setSceneZoom2(float zoom, boolean ifExp) {
        {
            Function0<Unit> debugMessage = () -> {
                Logger.debug("setSceneZoom(), url=%s", url);
                return Unit.INSTANCE;
            };
            AppHelpers.assertNotOnMainThread(debugMessage);
        }
        // For example, zoom 0.25 stores 0.75 and zoom 0 stores 1.
        final float toValue = 1 - zoom;
        if (ifExp) {
            // With animation, sceneZoom keeps its old value until the end callback stores toValue.
            sceneAnimation.start(sceneZoom, toValue, () -> {
                sceneZoom = toValue;
                return Unit.INSTANCE;
            });
        } else {
            // cancel runs the running animation's end callback first; the new value then stands
            sceneAnimation.cancel();
            sceneZoom = toValue;
        }
    }

    // cancels a flick if it's active
    @Override
    public void cancelFlick2() {
        {
            Function0<Unit> debugMessage = () -> {
                Logger.debug("cancelFlick(), url=%s", url);
                return Unit.INSTANCE;
            };
            AppHelpers.assertNotOnMainThread(debugMessage);
        }
        // Does nothing when no flick has been started yet.
        FlickAnimation animation = this.flickAnimation;
        if (animation != null) {
            animation.cancel();
        }
    }

    // touch events are not handled here
    @Override
    public void onTouchEvent(MotionEvent event) {
    }

    @Override
    public void updateTouchPosition(ColorFilter2 touchPosition) {
        // Both values are overwritten at the end of the next animate2 call, which recomputes the
        // position from the crop rectangles.
        lastX = touchPosition.x;
        lastY = touchPosition.y;
    }

    // advances rotation and translation, then builds the texture transform
    @Override
    public boolean animate2(RenderEvent drawFrameParams, Rect2 faceCrop, Rect2 destinationRect, Rect2 srcUvRect, Rect2 transformedSrcUvRect, float[] transformMatrix, int width, int height, boolean flag) {
        {
            Function0<Unit> debugMessage = () -> {
                Logger.debug("animate(), url=%s", url);
                return Unit.INSTANCE;
            };
            AppHelpers.assertNotOnMainThread(debugMessage);
        }

        // Elapsed time for this frame; the angle step and the offset step are both proportional to
        // it.
        float timeDeltaMillis = (float) this.renderTimeDelta.getDelta();

        if (this.animationEnabled.invoke()) {
            RotationInfo rotation = getSceneProperties();
            TranslationInfo translationEntry = getLayerProperties();


            if (rotation != null) {
                // while the zoom controller drives the rotation, its animator is stopped by a running flick
                if (this.directionController.isFinished() && flickAnimation != null && flickAnimation.active) {
                    directionController.animator.stop();
                }

                // While the zoom controller is finished, its animator alone moves the angle each
                // frame, and the flick and idle rotation below are skipped.
                if (this.directionController.isFinished()) {
                    // Getting rotation point by zoom
                    float rotationPoint = this.directionController.animator.step();

                    if (this.directionController.stateListener.getDirection() != Direction.EAST) {
                        rotationPoint = -rotationPoint;
                    }

                    this.setRotation(this.rotationAngle + rotationPoint);
                }
                else {
                    // In this case drag2 moves the angle directly instead.
                    if ((flickAnimation == null || !flickAnimation.active) && dragging) {
                        // while the scene is dragged, it does not rotate with time
                    }
                    else {
                        float rotationPeriod;
                        if (flickAnimation != null && flickAnimation.active) {
                            flickAnimation.update();
                            rotationPeriod = flickAnimation != null ? flickAnimation.period : rotation.rotationPeriod;
                        } else {
                            rotationPeriod = normalizeSpeed(rotation);
                        }

                        // Degrees for this frame: a 10 s period and a 16 ms frame give 360 × 16 /
                        // 10000 = 0.576°.
                        float rotationAngle = (360f * timeDeltaMillis) / (rotationPeriod * 1000);

                        boolean clockwise;
                        // The host's direction takes precedence over the scene's clockwise flag; a
                        // null direction falls back to that flag, and a missing scene counts as
                        // counterclockwise.
                        if (this.animationHost.getDirection() != null) {
                            clockwise = this.animationHost.getDirection() == Direction.EAST;
                        } else {
                            RotationInfo rotation2 = getSceneProperties();
                            clockwise = rotation2 != null && rotation2.clockwise;
                        }

                        if (!clockwise) {
                            rotationAngle = -rotationAngle;
                        }

                        setRotation(this.rotationAngle + rotationAngle);
                    }
                }
            }


            // Translation pauses while dragging, even while a flick is running.
            if ((translationEntry != null) && !dragging) {
                if (translationEntry.pendingRotation != 0.0f) {
                    // A non-zero pendingRotation sets the angle outright on every frame, replacing
                    // the step applied above.
                    setRotation(translationEntry.pendingRotation);
                }

                float birdAnimationPeriod = translationEntry.amount;

                if (flickAnimation != null && flickAnimation.active) { // a running flick animation drives the translation period
                    flickAnimation.update();
                    birdAnimationPeriod = flickAnimation.period;
                }
                Direction translationDirection = translationEntry.direction;
                // Every direction other than NORTH or SOUTH, including NONE, moves the x offset.
                if (translationDirection != Direction.NORTH && translationDirection != Direction.SOUTH) {
                    // The offset grows by one source-rect width per period: width 1, a 16 ms frame
                    // and an 8 s period give 1 × 16 / 8000 = 0.002 per frame.
                    offsetX = transformedSrcUvRect.getWidth() * timeDeltaMillis / (birdAnimationPeriod * 1000) + offsetX;
                } else {
                    offsetY = transformedSrcUvRect.getHeight() * timeDeltaMillis / (birdAnimationPeriod * 1000) + offsetY;
                }
            }
        }

        // touch position in scene coordinates
        float cropWidth = 0.5f - transformedSrcUvRect.getX() + (destinationRect.getX() - 0.5f);
        // The 0.5 terms cancel, so each value is the destination position minus the transformed
        // source position.
        float cropHeight = 0.5f - transformedSrcUvRect.getY() + (destinationRect.getY() - 0.5f);

        // For example, a crop width of 200, destination x 0.1 and source x 0 give 100 + 0.1 × 200
        // = 120.
        lastX = faceCrop.getWidth() / 2f + cropWidth * faceCrop.getWidth();
        lastY = faceCrop.getHeight() / 2f + cropHeight * faceCrop.getHeight();

        // Used to undo the x stretch around the rotation; a 1080 × 1920 output gives 0.5625.
        float screenAspectRatio = (float) width / (float) height;

        // the animated zoom value is read but not applied
        if (this.sceneAnimation.update()) {
            float animatedZoom = this.sceneAnimation.period;
        }

        float scalingRatio = 1f;

        // android.opengl.Matrix post-multiplies, so points pass through these steps in reverse
        // order: move the center to the origin, scale x by the aspect ratio, rotate by
        // rotationAngle about the negative z axis, scale x back, and move back. This rotates
        // around the texture center without skewing non-square outputs.
        Matrix.translateM(transformMatrix, 0, 0.5f, 0.5f, 0.0f);
        Matrix.scaleM(transformMatrix, 0, scalingRatio / screenAspectRatio, 1.0f, 0.0f);
        Matrix.rotateM(transformMatrix, 0, rotationAngle, 0f, 0f, -1f);
        Matrix.scaleM(transformMatrix, 0, screenAspectRatio, 1.0f, 0.0f);
        Matrix.translateM(transformMatrix, 0, -0.5f, -0.5f, 0.0f);

        TranslationInfo translationEntry = getLayerProperties();

        if (translationEntry != null) {
            // Offsets are added for NORTH and WEST and subtracted for SOUTH and EAST; both edges
            // move, so the rect keeps its size.
            switch (translationEntry.direction) {
                case NORTH: {
                    transformedSrcUvRect.top = transformedSrcUvRect.top + offsetY;
                    transformedSrcUvRect.bottom = transformedSrcUvRect.bottom + offsetY;
                    break;
                }
                case SOUTH: {
                    transformedSrcUvRect.top = transformedSrcUvRect.top - offsetY;
                    transformedSrcUvRect.bottom = transformedSrcUvRect.bottom - offsetY;
                    break;
                }
                case WEST: {
                    transformedSrcUvRect.left = transformedSrcUvRect.left + offsetX;
                    transformedSrcUvRect.right = transformedSrcUvRect.right + offsetX;
                    break;
                }
                case EAST: {
                    transformedSrcUvRect.left = transformedSrcUvRect.left - offsetX;
                    transformedSrcUvRect.right = transformedSrcUvRect.right - offsetX;
                    break;
                }
                default:
                    // Any other direction, such as NONE, leaves the rect unchanged.
                    return false;
            }
        }

        // Every path returns false, so update() never reports a need for another frame from this
        // controller.
        return false;
    }

    public final boolean isOppositeRotationActive() {
        // All three must hold: the setting, a present scene, and the scene's own flag.
        return this.enableOppositeRotation.invoke() && this.getSceneProperties() != null && this.getSceneProperties().oppositeRotationEnabled;
    }

    /**
     * Returns null when sceneState is null; every caller checks for null before use.
     */
    public final RotationInfo getSceneProperties() {
        RemixImageItem sceneState = this.sceneState;
        return sceneState != null ? sceneState.rotation : null;

    }

    /**
     * Returns null when sceneState is null; callers skip translation work in that case.
     */
    public final TranslationInfo getLayerProperties() {
        RemixImageItem sceneState = this.sceneState;
        return sceneState != null ? sceneState.translation : null;

    }
}
