package action.ads.inline;

import app.style.StyleParams;
import app.style.StyleSet;

/**
 * Layout and look of one kind of inline ad: the ad layout, the placeholder layout shown while it
 * loads, the ad height, the styles and the margins around the card.
 */
public final class InlineAdStyle {
    public final String name;
    public final int layoutRes;
    public final int placeholderLayoutRes;
    public final int heightPx;
    public final StyleSet styleSet;
    public final int horizontalMarginPx;
    public final int verticalMarginPx;
    /** Optional limits; null leaves the layout's own. */
    public final Integer headlineMaxLines;
    public final Integer bodyMaxLines;
    public final Integer maxWidthPx;

    /**
     * Gives a filled ad view the style's look: the base background and margins on the root, the
     * base text colour on the headline and body, and the call-to-action style on its button.
     */
    public void applyStyles(ad.NativeAdView2 adView) {
        android.view.View root = adView.getRootView();
        StyleParams base = styleSet.base;
        if (base.background != null) {
            root.setBackground(base.background);
        }
        android.view.ViewGroup.LayoutParams params = root.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).setMargins(horizontalMarginPx, verticalMarginPx, horizontalMarginPx, verticalMarginPx);
            root.setLayoutParams(params);
        }
        applyText(adView.getHeadlineView(), base, headlineMaxLines);
        applyText(adView.getBodyView(), base, bodyMaxLines);
        StyleParams callToAction = styleSet.callToAction;
        android.view.View button = adView.getCallToActionView();
        if (callToAction != null && button != null) {
            applyText(button, callToAction, null);
            if (callToAction.background != null) {
                button.setBackground(callToAction.background);
            }
            button.setPadding(callToAction.horizontalPadding, callToAction.verticalPadding, callToAction.horizontalPadding, callToAction.verticalPadding);
        }
        if (maxWidthPx != null && params != null) {
            root.getLayoutParams().width = Math.min(root.getLayoutParams().width < 0 ? maxWidthPx : root.getLayoutParams().width, maxWidthPx);
        }
    }

    private static void applyText(android.view.View view, StyleParams style, Integer maxLines) {
        if (!(view instanceof android.widget.TextView)) return;
        android.widget.TextView text = (android.widget.TextView) view;
        if (style.textColor != null) text.setTextColor(style.textColor);
        if (style.typeface != null) text.setTypeface(style.typeface);
        if (style.textSize != null) text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.textSize);
        if (maxLines != null) text.setMaxLines(maxLines);
    }

    public InlineAdStyle(String name, int layoutRes, int placeholderLayoutRes, int heightPx, StyleSet styleSet,
                         int horizontalMarginPx, int verticalMarginPx, Integer headlineMaxLines,
                         Integer bodyMaxLines, Integer maxWidthPx) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(styleSet, "styleSet");
        this.name = name;
        this.layoutRes = layoutRes;
        this.placeholderLayoutRes = placeholderLayoutRes;
        this.heightPx = heightPx;
        this.styleSet = styleSet;
        this.horizontalMarginPx = horizontalMarginPx;
        this.verticalMarginPx = verticalMarginPx;
        this.headlineMaxLines = headlineMaxLines;
        this.bodyMaxLines = bodyMaxLines;
        this.maxWidthPx = maxWidthPx;
    }
}
