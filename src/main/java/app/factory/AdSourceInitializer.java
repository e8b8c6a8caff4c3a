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

    /** The ad type of the AdMob source, reported once the SDK is initialised. */
    public static final int AD_TYPE_ADMOB = 4;

    /** No ad source is ready yet. */
    public static final int AD_TYPE_NONE = 0;

    /** AD_TYPE_ADMOB once the SDK is initialised, else AD_TYPE_NONE. */
    public int getAdType() {
        return initialized ? AD_TYPE_ADMOB : AD_TYPE_NONE;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }
}
