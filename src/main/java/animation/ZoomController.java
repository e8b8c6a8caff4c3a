/*
 * Tracks the zoom phase and owns a ZoomAnimator. The animator's start condition, canZoom, allows a
 * zoom only while no zoom is active and the given speed is below a limit. That limit is computed
 * once at construction from the rotation info and refresh rates, or defaults to 2.0 without
 * rotation info. setState records a new phase and forwards it to the host.
 */
package animation;

import animator.AnimationCondition;
import animator.FrameAnimator;
import animator.ZoomAnimator;
import display.DeviceRefreshRate;
import kotlin.jvm.functions.Function0;
import refreshrate.TargetRefreshRateDescriptor;
import scene.RotationInfo;
import render.RenderTimeDelta;
import time.TimestampProvider;

public final class ZoomController {

    public final RotationInfo rotationInfo;

    public final DeviceRefreshRate deviceRefreshRate;

    public final TargetRefreshRateDescriptor targetRefreshRateDescriptor;

    public final Function0<Float> refreshRateProvider;

    /**
     * Example: rotationSpeed 2, refreshRateProvider 60 and target rate 60 give 2 / 60 ≈ 0.033,
     * then 360 / (0.033 × 60) = 180; null without rotation info.
     */
    public final Float degreesPerFrame;

    public final FrameAnimator animator;

    public final AnimationCondition canZoom;

    public final AnimationHost stateListener;

    public ZoomState state;

    public ZoomController(TimestampProvider timeRepository, RotationInfo rotationInfo, DeviceRefreshRate deviceRefreshRate, TargetRefreshRateDescriptor targetRefreshRateDescriptor, Function0<Float> refreshRateProvider, Function0<Float> isAnimationEnabled, RenderTimeDelta renderTimeDelta, AnimationHost stateListener) {
        this.rotationInfo = rotationInfo;
        this.deviceRefreshRate = deviceRefreshRate;
        this.targetRefreshRateDescriptor = targetRefreshRateDescriptor;
        this.refreshRateProvider = refreshRateProvider;
        this.stateListener = stateListener;
        this.state = ZoomState.NOT_ACTIVE;

        Float rotationSpeedRadPerSecond = null;
        if (rotationInfo != null) {
            // refreshRateProvider is read only here, so later changes to it do not alter the
            // limit.
            rotationSpeedRadPerSecond = rotationInfo.rotationSpeed / ((Number) refreshRateProvider.invoke()).floatValue();
        }
        this.degreesPerFrame = rotationSpeedRadPerSecond != null ? Float.valueOf(360 / (rotationSpeedRadPerSecond * (float) targetRefreshRateDescriptor.getTargetRate(deviceRefreshRate))) : null;

        this.canZoom = new AnimationCondition() {

            @Override
            public boolean test(float speedRadPerSecond) {
                Float degreesPerFrameLimit = ZoomController.this.degreesPerFrame;
                float speedLimit = degreesPerFrameLimit == null ? 2.0f : degreesPerFrameLimit;
                // Any state other than NOT_ACTIVE blocks a new zoom.
                return !ZoomController.this.isActive() && speedRadPerSecond < speedLimit;
            }
        };

        this.animator = new ZoomAnimator(timeRepository, rotationInfo == null ? null : rotationInfo.rotationSpeed,
                renderTimeDelta, null, refreshRateProvider, isAnimationEnabled, canZoom, null, 136);
    }

    public boolean isActive() {
        return state != ZoomState.NOT_ACTIVE;
    }

    public boolean isFinished() {
        return animator.isFinished();
    }

    public void setState(ZoomState newState) {
        // The state is updated before the host is notified, so isActive already reflects the new
        // phase during setMode.
        state = newState;
        stateListener.setMode(newState);
    }
}
