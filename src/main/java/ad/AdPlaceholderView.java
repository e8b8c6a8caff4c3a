/*
 * Frame layout for one inline ad slot. showAd adds a shimmering placeholder at most once, and
 * AdViewPopulator later sets adView, cross-fades the ad in and removes the placeholder. Once
 * adView is set, showAd and ensureAdNotShown throw.
 */
package ad;

import action.ads.inline.InlineAdConfig;
import action.ads.widget.shimmer.Shimmer;
import action.ads.widget.shimmer.ShimmerFrameLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeto.swirlwalls.R;

import action.ads.inline.InlineAdStyle;
import app.view.util.ViewExtensionsKt;

public final class AdPlaceholderView extends FrameLayout {
    /**
     * Optional styler; when it is non-null, it is applied to the ad view before that view is
     * attached.
     */
    public InlineAdStyle adRenderer;
    public NativeAdView2 adView;
    /**
     * If this is true when the ad arrives, the ad view is destroyed instead of attached.
     */
    public boolean destroyed;
    /**
     * Null until showAd inflates the placeholder, and set back to null as soon as the ad replaces
     * it.
     */
    public View placeholderView;

    public final void showAd(InlineAdConfig inlineAdConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inlineAdConfig, "adConfig");
        ensureAdNotShown();
        // A second showAd call made before the ad arrives keeps the existing placeholder.
        if (placeholderView == null) {
            View view = LayoutInflater.from(getContext()).inflate(inlineAdConfig.getAdStyle().placeholderLayoutRes, this, false);
            View closeButton = view.findViewById(R.id.ad_close);
            if (inlineAdConfig.getOnPlaceholderCloseClickListener() != null && closeButton != null) {
                closeButton.setOnClickListener(inlineAdConfig.getOnPlaceholderCloseClickListener());
            }
            Shimmer.Builder builder = new Shimmer.ColorHighlightBuilder();
            int color = ViewExtensionsKt.getCompatColor(this, R.color.ad_shimmer_highlight_color, null);
            builder.mShimmer.highlightColor = color;
            int color2 = ViewExtensionsKt.getCompatColor(this, R.color.ad_shimmer_base_color, null);
            Shimmer shimmerConfig = builder.mShimmer;
            // RGB from the resource, alpha kept from the current base color
            shimmerConfig.baseColor = (color2 & 16777215) | (-16777216 & shimmerConfig.baseColor);
            Shimmer shimmer = ((Shimmer.ColorHighlightBuilder) builder.setDuration(1000L)).build();
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.ad_shimmer);
            // If the layout has no ad_shimmer view, it is wrapped in a new full-size shimmer
            // layout, and that wrapper becomes the placeholder.
            if (shimmerLayout == null) {
                shimmerLayout = new ShimmerFrameLayout(getContext());
                shimmerLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                shimmerLayout.addView(view);
                view = shimmerLayout;
            }
            shimmerLayout.setShimmer(shimmer);
            // The click listener goes on the outermost view, which is the wrapper when one was
            // added.
            view.setOnClickListener(inlineAdConfig.getOnPlaceholderClickListener());
            this.placeholderView = view;
            addView(view);
        }
    }

    public AdPlaceholderView(Context context) {
        super(context);
    }

    /** The constructor layouts inflate the view with (a feed ad card's container). */
    public AdPlaceholderView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Throws IllegalStateException once adView has been set, so an attached ad is never replaced.
     */
    public final void ensureAdNotShown() {
        if (!(this.adView == null)) {
            throw new IllegalStateException("forbidden to call this method after a call to showAd".toString());
        }
    }
}
