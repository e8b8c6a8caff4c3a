package app.factory;

import android.content.Context;

import adinit.AdInitializerState;

import com.google.android.gms.ads.MobileAds;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

/**
 * Initialises the ad SDK once, on first need (an unlicensed user reaching an ad screen), and
 * reports when it is ready.
 */
public final class AdSourceInitializer implements AdInitializerState {

    public final Context context;

    private boolean started;

    private volatile boolean initialized;

    @Inject
    public AdSourceInitializer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Starts the SDK initialisation; later calls do nothing. */
    public synchronized void initialize() {
        if (started) {
            return;
        }
        started = true;
        MobileAds.initialize(context, status -> {
            Logger.info("[AdDebug] ad SDK initialized");
            initialized = true;
        });
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }
}
