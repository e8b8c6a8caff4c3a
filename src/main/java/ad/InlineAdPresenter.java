/*
 * Base for inline ad presenters: subclasses build the ad view, bind an ad source to it and
 * override bindView, which otherwise throws NotImplementedError. The config and image loader come
 * from the constructor, and the tracer is always the no-op instance.
 */
package ad;

import action.ads.inline.InlineAdConfig;

import android.content.Context;
import android.view.View;

import images.ImageLoader;
import time.NoOpTracer;
import time.Tracer;

public abstract class InlineAdPresenter {
    public final InlineAdConfig config;
    public final ImageLoader callback;
    public final Tracer executor;

    /**
     * Public and mutable, and the constructor leaves it null, so it holds nothing until something
     * assigns it.
     */
    public NativeAdAssets assets;

    public InlineAdPresenter(
            InlineAdConfig config,
            ImageLoader callback) {
        this.config = config;
        this.callback = callback;
        // Reading the static field initializes Tracer first.
        int defaultLevel = Tracer.DEFAULT_VALUE;
        this.executor = NoOpTracer.INSTANCE;
    }

    public abstract NativeAdView2 createView(Context context);

    public abstract void bindAd(Object source);

    public void bindView(NativeAdView2 view, View viewToRestore) {
        throw new kotlin.NotImplementedError("An operation is not implemented: Must be overridden by a subclass");
    }
}
