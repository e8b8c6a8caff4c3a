package telmeto.application;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowApplication;

/**
 * The application of every test (Robolectric takes Test + the manifest's application class).
 * Robolectric runs all of the app's processes in one and registers each receiver of the manifest
 * in it; Android runs a receiver only in the process the manifest names, so the receivers of the
 * other processes (POKE_LIVE_WALLPAPER's) are dropped here.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        List<BroadcastReceiver> elsewhere = new ArrayList<>();
        for (ShadowApplication.Wrapper registered : shadowOf(this).getRegisteredReceivers()) {
            BroadcastReceiver receiver = registered.getBroadcastReceiver();
            try {
                ComponentName name = new ComponentName(this, receiver.getClass());
                if (!getProcessName().equals(getPackageManager().getReceiverInfo(name, 0).processName)) {
                    elsewhere.add(receiver);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // not a receiver of the manifest
            }
        }
        for (BroadcastReceiver receiver : elsewhere) {
            unregisterReceiver(receiver);
        }
        super.onCreate();
    }

    /** The application as the :livewallpaper process starts it (a test's @Config(application = ...)). */
    public static class LiveWallpaperProcess extends TestMainApplication {
        @Override
        public void onCreate() {
            ShadowApplication.setProcessName(getPackageName() + ":livewallpaper");
            super.onCreate();
        }
    }
}
