package telmeto.wallpapers.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the wallpaper API (WallpaperApiService, PreviewApiService). Its base URL is the
 * production host unless the system property {@value #BASE_URL_PROPERTY} names another one, as tests
 * and local runs do to reach the stand-in server (http://127.0.0.1:PORT/).
 */
public final class WallpaperApiClient {
    public static final String BASE_URL_PROPERTY = "swirlwalls.api.url";
    public static final String PRODUCTION_BASE_URL = "https://wallpapers.example/";

    private WallpaperApiClient() {
    }

    /** The base URL in use, always ending with a slash as Retrofit requires. */
    public static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = PRODUCTION_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    public static Retrofit create(OkHttpClient client) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "okHttpClient");
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonConverterKt.getWallpaperAssetsGson()))
                .build();
    }
}
