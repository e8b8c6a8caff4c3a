package refreshrate;

import display.DeviceRefreshRate;

/** Renders at the target rate (the controller's rate, capped by the display's refresh rate). */
public final class DefaultRefreshRateSelector implements RefreshRateSelector {
    private final TargetRefreshRateDescriptor descriptor;
    private final DeviceRefreshRate deviceRefreshRate;

    public DefaultRefreshRateSelector(TargetRefreshRateDescriptor descriptor, DeviceRefreshRate deviceRefreshRate) {
        this.descriptor = descriptor;
        this.deviceRefreshRate = deviceRefreshRate;
    }

    @Override
    public float selectRefreshRate() {
        return descriptor.getTargetRate(deviceRefreshRate);
    }
}
