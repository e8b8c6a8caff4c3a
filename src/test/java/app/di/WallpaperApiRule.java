package app.di;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.File;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import telmeto.wallpapers.network.WallpaperApiClient;
import wallpaperapi.WallpaperApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the wallpaper API stand-in on a free port for each test and points the app's base URL at it;
 * the remote config stand-in serves the values of stubs/remoteconfig/remote_config.json (the tiers).
 */
public final class WallpaperApiRule extends ExternalResource {
    /** The remote config file of the start command and the tests. */
    public static final String REMOTE_CONFIG = new File("stubs/remoteconfig/remote_config.json").getAbsolutePath();
    private WallpaperApiServer server;

    /** The device is online (Robolectric's default network has no internet capability). */
    public static void online() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    @Override
    protected void before() throws Throwable {
        server = new WallpaperApiServer(new File("stubs/wallpaperapi/data"), 0).start();
        System.setProperty(WallpaperApiClient.BASE_URL_PROPERTY, server.getBaseUrl());
        System.setProperty(FirebaseRemoteConfig.SOURCE_FILE_PROPERTY, REMOTE_CONFIG);
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(WallpaperApiClient.BASE_URL_PROPERTY);
        System.clearProperty(FirebaseRemoteConfig.SOURCE_FILE_PROPERTY);
    }
}
