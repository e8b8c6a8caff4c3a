package refreshrate;

import display.DeviceRefreshRate;

/**
 * The frame rate the renderer aims at: the rate the controller currently asks for (its default
 * rate, or the raised rate while an animation runs), never above what the display can show.
 */
public class TargetRefreshRateDescriptor {
    public final TargetRefreshRateController controller;

    public TargetRefreshRateDescriptor(TargetRefreshRateController controller) {
        this.controller = controller;
    }

    /** Frames per second to render at on the given display. */
    public float getTargetRate(DeviceRefreshRate deviceRefreshRate) {
        float device = deviceRefreshRate != null ? deviceRefreshRate.getRefreshRate() : DeviceRefreshRate.DEFAULT_REFRESH_RATE;
        float wanted = controller != null ? controller.refreshRate : device;
        return Math.max(1f, Math.min(device, wanted));
    }
}
