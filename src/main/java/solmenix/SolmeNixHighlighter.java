/*
 * Switches a repeating highlight animation between two views as a Boolean LiveData changes: true
 * animates highlightView and false animates hideView. Both animators are fields, and each branch
 * cancels the other animator before starting its own, so only one runs at a time. A repeated value
 * leaves the running animator alone instead of restarting it. The observer is tied to
 * lifecycleOwner, so it stops when that owner's lifecycle ends.
 */
package solmenix;

import telmeto.feature.SolmeNixView;

import action.databinding.BindingUtils;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import resources.ResourceProvider;

import app.view.util.ViewExtensionsKt;

public final class SolmeNixHighlighter {
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;

    public final void observeHighlight(
            LifecycleOwner lifecycleOwner,
            LiveData<Boolean> highlightSolmeNix,
            ResourceProvider resourceProvider,
            View highlightView,
            SolmeNixView solmeNixView,
            View hideView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(highlightSolmeNix, "highlightSolmeNix");
        // A null highlight value makes checkNotNullExpressionValue throw, so the LiveData must
        // only carry true or false.
        highlightSolmeNix.observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean highlight) {
                // A new restore action is made for each change, and only an animator started by
                // this change receives it.
                HighlightRestoreAction restoreAction = new HighlightRestoreAction(solmeNixView);
                // Deferred previews are switched on just before an animator starts.
                // restoreAction is what flushes them again.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(highlight, "highlight");
                if (highlight) {
                    ValueAnimator valueAnimator = SolmeNixHighlighter.this.hideAnimator;
                    if (valueAnimator != null) {
                        // The hide animator is cancelled and forgotten first, so the two
                        // animations never overlap.
                        valueAnimator.cancel();
                        SolmeNixHighlighter.this.hideAnimator = null;
                    }
                    // Starts only when no show animator exists; a second true in a row returns
                    // without touching any view.
                    if (SolmeNixHighlighter.this.showAnimator == null) {
                        solmeNixView.setUseDeferredPreviewAnimation(true);
                        SolmeNixHighlighter.this.showAnimator = ViewExtensionsKt.animateHighlightingRepeatingView(highlightView, BindingUtils.getAnimationColors(resourceProvider), restoreAction);
                        return;
                    }
                    return;
                }
                ValueAnimator valueAnimator2 = SolmeNixHighlighter.this.showAnimator;
                if (valueAnimator2 != null) {
                    valueAnimator2.cancel();
                    SolmeNixHighlighter.this.showAnimator = null;
                }
                // Same rule on the false side: the hide animator starts only if none exists, and
                // deferred previews are switched on first.
                if (SolmeNixHighlighter.this.hideAnimator == null) {
                    solmeNixView.setUseDeferredPreviewAnimation(true);
                    SolmeNixHighlighter.this.hideAnimator = ViewExtensionsKt.animateHighlightingRepeatingView(hideView, BindingUtils.getAnimationColors(resourceProvider), restoreAction);
                }
            }
        });
    }
}
