/*
 * Contract for screen, lock and device-readiness state: two LiveData flags, synchronous checks,
 * receiver registration and unlock callbacks; ScreenStateMonitor implements it.
 */
package device.state;

import android.content.Context;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface ScreenStateSource {
    LiveData<Boolean> getLockedState();

    boolean isSecure();

    LiveData<Boolean> getScreenOnState();

    boolean isScreenOn();

    void register(Context context);

    boolean isPhone();

    void onUnlock(Function0<Unit> runnable);

    boolean isDeviceReady();
}
