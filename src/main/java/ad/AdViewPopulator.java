/*
 * Runnable that turns a loaded inline ad into a filled native ad view and hands it to its
 * container. run() asks the handle's presenter to create the view. It binds media, image, text,
 * icon, price, store, rating and advertiser from the presenter's assets, hiding each slot that has
 * no value. It then registers a global layout listener, traces the work and posts the attach step
 * to the handle's handler. The posted step does nothing once the handle is destroyed. Otherwise it
 * registers the view with the assets and either destroys the view, when the container is
 * destroyed, or cross-fades it in over the placeholder.
 */
package ad;

import action.ads.inline.AdState;
import action.ads.inline.InlineAdHandle;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telmeto.swirlwalls.R;
import com.google.android.material.button.MaterialButton;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import images.AdImageSource;
import images.ImageLoader;
import action.ads.inline.InlineAdStyle;
import time.OperationTimestamp;
import time.Tracer;

public final class AdViewPopulator implements Runnable {
    /**
     * The target slot; its placeholder is replaced and its adView field is set when the ad is
     * attached.
     */
    public final AdPlaceholderView adContainer;
    /**
     * Supplies the presenter with its assets, plus the handler for the attach step, the thread
     * check, the state and the tracer.
     */
    public final InlineAdHandle adHandle;

    @Override
    public final void run() {
        InlineAdHandle inlineAdHandle = this.adHandle;
        AdPlaceholderView adPlaceholderView = this.adContainer;
        InlineAdPresenter inlineAdPresenter = inlineAdHandle.presenter;
        Context context = adPlaceholderView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parentView.context");
        Objects.requireNonNull(inlineAdPresenter);
        // Captured before the view is created, so the trace below covers the whole population.
        OperationTimestamp startEvent = inlineAdPresenter.executor.getStartTime();
        NativeAdView2 adView = inlineAdPresenter.createView(context);
        NativeAdAssets nativeAdAssets = inlineAdPresenter.assets;
        // The assets must already be loaded; a null value throws here.
        kotlin.jvm.internal.Intrinsics.checkNotNull(nativeAdAssets);
        // Each view lookup returns null when the layout lacks that id, so every use below is
        // null-checked.
        View mediaView = adView.findViewById(R.id.ad_media);
        ImageView imageView = (ImageView) adView.findViewById(R.id.ad_image);
        // Video ads bind the media view and hide the static image; otherwise the media view is
        // hidden.
        if (nativeAdAssets.hasVideoContent()) {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            // For video ads the presenter does the binding, and no image is loaded on this path.
            inlineAdPresenter.bindView(adView, mediaView);
        } else {
            if (mediaView != null) {
                mediaView.setVisibility(View.GONE);
            }
            if (imageView != null) {
                // The image view is registered with the ad view even when no image is available.
                adView.setImageView(imageView);
                List<AdImageSource> images = nativeAdAssets.getImages();
                // Only the first image is loaded, with the configured image transformation; a null
                // or empty list hides the view.
                if (images != null && !images.isEmpty()) {
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader imageSourceLoader = inlineAdPresenter.callback;
                    AdImageSource imageSource = images.get(0);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(imageSource);
                    imageSourceLoader.load(imageSource, imageView, inlineAdPresenter.config.getImageTransformation());
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        }
        // Each slot is registered with the ad view before it is read back and filled; a missing id
        // registers null, and that slot is then skipped.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        TextView headlineView = (TextView) adView.getHeadlineView();
        if (headlineView != null) {
            headlineView.setText(nativeAdAssets.getHeadline());
        }
        Button callToActionView = (Button) adView.getCallToActionView();
        if (callToActionView != null) {
            CharSequence callToAction = nativeAdAssets.getCallToAction();
            // Only an empty, non-null call to action hides the button; a null value takes the
            // visible branch and is set as the text.
            if (callToAction != null && (callToAction.length() == 0 ? 1 : 0) == 1) {
                callToActionView.setVisibility(View.GONE);
            } else {
                callToActionView.setVisibility(View.VISIBLE);
                callToActionView.setText(nativeAdAssets.getCallToAction());
                AdImageSource logo = nativeAdAssets.getLogo();
                Drawable drawable = logo != null ? logo.getDrawable() : null;
                // The logo becomes the button icon only on a MaterialButton; plain buttons show
                // just the text.
                if (drawable != null && (callToActionView instanceof MaterialButton)) {
                    ((MaterialButton) callToActionView).setIcon(drawable);
                }
            }
        }
        TextView bodyView = (TextView) adView.getBodyView();
        if (bodyView != null) {
            // TextUtils.isEmpty hides the body for both null and empty text, unlike the slots
            // below, which hide only on null.
            if (TextUtils.isEmpty(nativeAdAssets.getBody())) {
                bodyView.setVisibility(View.GONE);
            } else {
                bodyView.setText(nativeAdAssets.getBody());
                bodyView.setVisibility(View.VISIBLE);
            }
        }
        ImageView iconView = (ImageView) adView.getIconView();
        if (iconView != null) {
            AdImageSource icon = nativeAdAssets.getIcon();
            if (icon == null) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                // The icon goes through the same image loader as the main image, but with the icon
                // transformation.
                inlineAdPresenter.callback.load(icon, iconView, inlineAdPresenter.config.getIconTransformation());
            }
        }
        TextView priceView = (TextView) adView.getPriceView();
        if (priceView != null) {
            CharSequence price = nativeAdAssets.getPrice();
            if (price == null) {
                priceView.setVisibility(View.GONE);
            } else {
                priceView.setVisibility(View.VISIBLE);
                priceView.setText(price);
            }
        }
        TextView storeView = (TextView) adView.getStoreView();
        if (storeView != null) {
            CharSequence store = nativeAdAssets.getStore();
            if (store == null) {
                storeView.setVisibility(View.GONE);
            } else {
                storeView.setVisibility(View.VISIBLE);
                storeView.setText(store);
            }
        }
        RatingBar starRatingView = (RatingBar) adView.getStarRatingView();
        if (starRatingView != null) {
            Double starRating = nativeAdAssets.getStarRating();
            if (starRating == null) {
                starRatingView.setVisibility(View.GONE);
            } else {
                // The double rating is narrowed to float, the type RatingBar.setRating takes.
                starRatingView.setRating((float) starRating.doubleValue());
                starRatingView.setVisibility(View.VISIBLE);
            }
        }
        TextView advertiserView = (TextView) adView.getAdvertiserView();
        if (advertiserView != null) {
            String advertiser = nativeAdAssets.getAdvertiser();
            if (advertiser == null) {
                advertiserView.setVisibility(View.GONE);
            } else {
                advertiserView.setText(advertiser);
                advertiserView.setVisibility(View.VISIBLE);
            }
        }
        // The listener holds the ad view only through a weak reference, so this registration alone
        // does not keep the view reachable.
        WeakReference adViewRef = new WeakReference(adView);
        Rect rect = new Rect();
        ViewTreeObserver viewTreeObserver = adView.getRootView().getViewTreeObserver();
        // The listener is added to the root view's observer captured here, and receives the
        // presenter, the weak view reference and a Rect.
        viewTreeObserver.addOnGlobalLayoutListener(new TouchDelegateUpdater(inlineAdPresenter, adViewRef, viewTreeObserver, rect));
        Tracer tracer = inlineAdPresenter.executor;
        Object[] args = new Object[1];
        Thread currentThread = Thread.currentThread();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");
        args[0] = currentThread.getName();
        // The trace is tagged populateAdView() and carries the current thread's name as its one
        // argument.
        tracer.trace(startEvent, "populateAdView()", args);
        // Attaching the populated view to the container happens on the handle's handler.
        this.adHandle.handler.post(new Runnable() {
            @Override
            public final void run() {
                InlineAdHandle inlineAdHandle = AdViewPopulator.this.adHandle;
                AdPlaceholderView adPlaceholderView = AdViewPopulator.this.adContainer;
                NativeAdView2 nativeAdView = adView;
                Object inlineKey = InlineAdHandle.Companion;
                inlineAdHandle.checkThread();
                // If the handle was destroyed while the view was being built, the built view is
                // not registered, attached or destroyed here.
                if (inlineAdHandle.state != AdState.AD_STATE_DESTROYED) {
                    // The handle keeps only a weak reference to its container.
                    inlineAdHandle.containerRef = new WeakReference<>(adPlaceholderView);
                    OperationTimestamp startEvent = inlineAdHandle.tracer.getStartTime();
                    InlineAdPresenter inlineAdPresenter = inlineAdHandle.presenter;
                    Objects.requireNonNull(inlineAdPresenter);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nativeAdView, "adView");
                    NativeAdAssets nativeAdAssets = inlineAdPresenter.assets;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(nativeAdAssets);
                    // Registration happens before the container's destroyed check, so a view that
                    // is then destroyed has still been registered.
                    nativeAdAssets.registerView(nativeAdView);
                    Objects.requireNonNull(adPlaceholderView);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nativeAdView, "adView");
                    // A container destroyed in the meantime gets no ad; the new view is destroyed
                    // instead.
                    if (adPlaceholderView.destroyed) {
                        nativeAdView.destroy();
                    } else {
                        // Throws if this container already holds an ad, so a second populate for
                        // the same container fails here.
                        adPlaceholderView.ensureAdNotShown();
                        adPlaceholderView.adView = nativeAdView;
                        InlineAdStyle themeApplier = adPlaceholderView.adRenderer;
                        if (themeApplier != null) {
                            kotlin.jvm.internal.Intrinsics.checkNotNull(themeApplier);
                            themeApplier.applyStyles(nativeAdView);
                        }
                        // The same duration drives the placeholder fade-out and the ad fade-in, so
                        // the two overlap as a cross-fade.
                        int duration = adPlaceholderView.getResources().getInteger(R.integer.ad_crossfade_duration);
                        View view = adPlaceholderView.placeholderView;
                        if (view != null) {
                            // RemoveViewTask removes the placeholder from the container only after
                            // its fade-out ends, while the field is cleared at once.
                            view.animate().alpha(0.0f).setDuration((long) duration).withEndAction(new RemoveViewTask(view, adPlaceholderView, duration)).start();
                            adPlaceholderView.placeholderView = null;
                        }
                        NativeAdView2 shownAdView = adPlaceholderView.adView;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(shownAdView);
                        // The ad's root view is added on top of the fading placeholder; it then
                        // starts transparent and fades to full opacity.
                        adPlaceholderView.addView(shownAdView.getRootView());
                        nativeAdView.getRootView().setAlpha(0.0f);
                        nativeAdView.getRootView().animate().alpha(1.0f).setDuration((long) duration).start();
                    }
                    Tracer tracer = inlineAdHandle.tracer;
                    Object[] args = new Object[1];
                    Thread currentThread = Thread.currentThread();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");
                    args[0] = currentThread.getName();
                    // Traced as AdHandle.configureAdView(), with the name of the thread the
                    // handler ran this on.
                    tracer.trace(startEvent, "AdHandle.configureAdView()", args);
                }
            }
        });
    }

    /**
     * Nothing runs at construction; both fields are read only when run() executes.
     */
    public AdViewPopulator(InlineAdHandle inlineAdHandle, AdPlaceholderView adPlaceholderView) {
        this.adHandle = inlineAdHandle;
        this.adContainer = adPlaceholderView;
    }
}
