package device.state;

import android.content.Context;

import androidx.lifecycle.LiveData;

import om.o_2;

import zm.a_2;

public interface ScreenStateSource {
    LiveData<Boolean> getLockedState();

    boolean isSecure();

    LiveData<Boolean> getScreenOnState();

    boolean isScreenOn();

    void register(Context context);

    boolean isPhone();

    /**
     * Callbacks wait for the user-unlock broadcast; ScreenStateMonitor drops them below Android N.
     */
    void onUnlock(a_2<o_2> runnable);

    boolean isDeviceReady();
}
