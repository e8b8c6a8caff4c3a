package power;

import android.content.Context;
import android.os.PowerManager;

/** The parts of PowerManager the app reads. */
public class PowerManagerWrapper {
    private final PowerManager powerManager;

    public PowerManagerWrapper(Context context) {
        this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    /** Whether battery saver is on; false when the service is unavailable. */
    public boolean isPowerSaveMode() {
        return powerManager != null && powerManager.isPowerSaveMode();
    }
}
