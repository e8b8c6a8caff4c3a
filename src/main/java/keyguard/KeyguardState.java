package keyguard;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import javax.inject.Inject;

/** Lock-screen state from the KeyguardManager. */
public class KeyguardState {

    public final KeyguardManager keyguardManager;

    @Inject
    public KeyguardState(Context context) {
        this.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    /** The keyguard is showing or the device is locked behind it. */
    public boolean isLocked() {
        return keyguardManager.isKeyguardLocked();
    }

    /** The device is locked (needs a PIN, pattern or password); before API 22, the keyguard state. */
    public boolean isDeviceLocked() {
        if (Build.VERSION.SDK_INT >= 22) {
            return keyguardManager.isDeviceLocked();
        }
        return keyguardManager.isKeyguardLocked();
    }

    /** The keyguard is currently shown. */
    public boolean isKeyguardShowing() {
        return keyguardManager.isKeyguardLocked();
    }
}
