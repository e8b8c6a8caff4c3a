/*
 * Serves two unrelated bindings from one provider class, chosen by the switch id fixed at
 * construction. Switch 0 picks a license: a fresh default object for instant apps, otherwise the
 * cached license for the main process or for any other process, and only that one cache is
 * fetched. Any other switch builds a Picasso image loader that downloads through the given OkHttp
 * client, registers a preview and a full-screen request handler, and installs the loader as
 * Picasso's global singleton. Both switches share the four provider fields, but each switch reads
 * a different dependency from them, so the field names describe switch 0 only.
 */
package app.di;

import android.content.Context;

import app.image.request.FullScreenImageRequestHandler;
import app.image.request.PreviewImageRequestHandler;
import instantapp.InstantAppManager;
import license.LicenseDefaults;
import licensing.License;
import process.ProcessInfo;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;
import appmodule.AppModule;

/**
 * Switch 0 provides the license for the current process; switch 1 builds the Picasso
 * instance and installs it as the singleton.
 */
public final class ImageLoaderFactory implements Provider {

    public final int switchId;

    public final AppModule module;
    /**
     * Switch 0 reads a ProcessInfo from this field; every other switch reads the Context handed to
     * the Picasso builder.
     */
    public final Provider processProvider;
    /**
     * Switch 0: the main-process license cache; other switches: the OkHttpClient behind the
     * downloader.
     */
    public final Provider licenseCacheMainProvider;
    /**
     * Switch 0: the license cache for non-main processes; other switches: the full-screen request
     * handler.
     */
    public final Provider licenseCacheAltProvider;
    /**
     * Switch 0: the instant-app check; other switches: the preview request handler.
     */
    public final Provider instantAppManagerProvider;

    public ImageLoaderFactory(AppModule module,
                              Provider processProvider,
                              Provider licenseCacheMainProvider,
                              Provider licenseCacheAltProvider,
                              Provider instantAppManagerProvider,
                              int switchId) {
        this.switchId = switchId;
        // Each field is final, so each path must assign all five; a new field has to be set in
        // both branches.
        if (switchId != 1) {
            this.module = module;
            this.processProvider = processProvider;
            this.licenseCacheMainProvider = licenseCacheMainProvider;
            this.licenseCacheAltProvider = licenseCacheAltProvider;
            this.instantAppManagerProvider = instantAppManagerProvider;
            return;
        }
        this.module = module;
        this.processProvider = processProvider;
        this.licenseCacheMainProvider = licenseCacheMainProvider;
        this.licenseCacheAltProvider = licenseCacheAltProvider;
        this.instantAppManagerProvider = instantAppManagerProvider;
    }

    @Override
    public Object get() {
        switch (this.switchId) {
            case 0: {
                AppModule module = this.module;
                ProcessInfo process = (ProcessInfo) processProvider.get();
                // DoubleCheck.lazy defers both caches, so only the one picked below is ever
                // created and the other provider is never asked.
                dagger.Lazy licenseCacheMain = dagger.internal.DoubleCheck.lazy(this.licenseCacheMainProvider);
                dagger.Lazy licenseCacheAlt = dagger.internal.DoubleCheck.lazy(this.licenseCacheAltProvider);
                InstantAppManager instantAppManager = (InstantAppManager) this.instantAppManagerProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(process, "process");
                Intrinsics.checkNotNullParameter(licenseCacheMain, "licenseCacheMainProcess");
                Intrinsics.checkNotNullParameter(licenseCacheAlt, "licenseCacheAltProcess");
                Intrinsics.checkNotNullParameter(instantAppManager, "instantAppManager");
                License license;
                // Instant apps bypass both caches and receive a new defaults object on every call.
                if (instantAppManager.isInstantApp()) {
                    license = new LicenseDefaults(null, null, null, 7);
                } else {
                    Object cache;
                    String expression;
                    if (process.isMainProcess()) {
                        cache = licenseCacheMain.get();
                        expression = "licenseCacheMainProcess.get()";
                    } else {
                        cache = licenseCacheAlt.get();
                        expression = "licenseCacheAltProcess.get()";
                    }
                    // A null cache value throws here, with the expression text as its message,
                    // before the cast to License.
                    Intrinsics.checkNotNullExpressionValue(cache, expression);
                    license = (License) cache;
                }
                return license;
            }
            default: {
                AppModule module = this.module;
                // The casts assume the providers were wired for the image branch; providers wired
                // for switch 0 would fail with ClassCastException.
                Context context = (Context) processProvider.get();
                OkHttpClient client = (OkHttpClient) licenseCacheMainProvider.get();
                FullScreenImageRequestHandler fullRequest = (FullScreenImageRequestHandler) this.licenseCacheAltProvider.get();
                PreviewImageRequestHandler previewRequest = (PreviewImageRequestHandler) this.instantAppManagerProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(client, "okHttpClient");
                Intrinsics.checkNotNullParameter(fullRequest, "fullScreenImageRequestHandler");
                Intrinsics.checkNotNullParameter(previewRequest, "previewImageRequestHandler");
                Picasso.Builder builder = new Picasso.Builder(context);
                OkHttp3Downloader downloader = new OkHttp3Downloader(client);
                builder.downloader(downloader);
                // Picasso tries request handlers in registration order and uses the first one that
                // accepts, so the preview handler wins over the full-screen handler when both
                // could serve a request.
                builder.addRequestHandler(previewRequest);
                builder.addRequestHandler(fullRequest);
                Picasso picasso = builder.build();
                // Picasso throws IllegalStateException if a singleton is already set, so this
                // branch succeeds at most once per process.
                Picasso.setSingletonInstance(picasso);
                return picasso;
            }
        }
    }
}
