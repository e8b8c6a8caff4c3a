package app.di;

import android.content.Context;

import app.image.request.FullScreenImageRequestHandler;
import app.image.request.PreviewImageRequestHandler;
import instantapp.InstantAppManager;
import license.LicenseDefaults;
import licensing.License;
import process.ProcessInfo;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import gi.e_2;
import nm.a_2;
import appmodule.AppModule;

/**
 * Switch 0 provides the license for the current process; switch 1 builds the Picasso
 * instance and installs it as the singleton.
 */
public final class ImageLoaderFactory implements a_2 {

    public final int switchId;

    /**
     * These names follow switch 0. In the Picasso branch the fields hold the context, client,
     * full-screen handler and preview handler providers, in that order.
     */
    public final AppModule module;
    public final a_2 processProvider;
    public final a_2 licenseCacheMainProvider;
    public final a_2 licenseCacheAltProvider;
    public final a_2 instantAppManagerProvider;

    public ImageLoaderFactory(AppModule module,
                              a_2 processProvider,
                              a_2 licenseCacheMainProvider,
                              a_2 licenseCacheAltProvider,
                              a_2 instantAppManagerProvider,
                              int switchId) {
        this.switchId = switchId;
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
        // Any id other than 0 takes the Picasso branch.
        switch (this.switchId) {
            case 0: {
                AppModule module = this.module;
                ProcessInfo process = (ProcessInfo) processProvider.get();
                yl.a_2 licenseCacheMain = bm.b_2.a(this.licenseCacheMainProvider);
                yl.a_2 licenseCacheAlt = bm.b_2.a(this.licenseCacheAltProvider);
                InstantAppManager instantAppManager = (InstantAppManager) this.instantAppManagerProvider.get();
                Objects.requireNonNull(module);
                e_2.i(process, "process");
                e_2.i(licenseCacheMain, "licenseCacheMainProcess");
                e_2.i(licenseCacheAlt, "licenseCacheAltProcess");
                e_2.i(instantAppManager, "instantAppManager");
                License license;
                // Instant apps get a default license, and neither cache has get() called.
                if (instantAppManager.isInstantApp()) {
                    license = new LicenseDefaults(null, null, null, 7);
                } else {
                    Object cache;
                    String expression;
                    // Only the cache for the current process kind is fetched.
                    if (process.isMainProcess()) {
                        cache = licenseCacheMain.get();
                        expression = "licenseCacheMainProcess.get()";
                    } else {
                        cache = licenseCacheAlt.get();
                        expression = "licenseCacheAltProcess.get()";
                    }
                    e_2.h(cache, expression);
                    license = (License) cache;
                }
                return license;
            }
            default: {
                AppModule module = this.module;
                Context context = (Context) processProvider.get();
                eq.b0_2 client = (eq.b0_2) licenseCacheMainProvider.get();
                FullScreenImageRequestHandler fullRequest = (FullScreenImageRequestHandler) this.licenseCacheAltProvider.get();
                PreviewImageRequestHandler previewRequest = (PreviewImageRequestHandler) this.instantAppManagerProvider.get();
                Objects.requireNonNull(module);
                e_2.i(context, "context");
                e_2.i(client, "okHttpClient");
                e_2.i(fullRequest, "fullScreenImageRequestHandler");
                e_2.i(previewRequest, "previewImageRequestHandler");
                Picasso.Builder builder = new Picasso.Builder(context);
                vl.h_2 downloader = new vl.h_2(client);
                // The downloader may be set only once per builder; if one is already present, this
                // throws.
                if (builder.b != null) {
                    throw new IllegalStateException("Downloader already set.");
                }
                builder.b = downloader;
                builder.a(previewRequest);
                builder.a(fullRequest);
                Picasso picasso = builder.b();
                // Installing the singleton makes this binding one-shot. A second get() throws
                // IllegalStateException, so it must run at most once while that singleton exists.
                synchronized (Picasso.class) {
                    if (Picasso.o != null) {
                        throw new IllegalStateException("Singleton instance already exists.");
                    }
                    Picasso.o = picasso;
                    return picasso;
                }
            }
        }
    }
}
