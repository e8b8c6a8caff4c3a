package solmenix;

import telmeto.feature.SolmeNixView;

/**
 * Passed to animateView by SolmeNixHighlighter. Invoking it flushes the previews the meter
 * view deferred.
 */
public final class HighlightRestoreAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SolmeNixView solmeNixView;

    public HighlightRestoreAction(SolmeNixView solmeNixView) {
        super(0);
        this.solmeNixView = solmeNixView;
    }

    @Override
    public Object invoke() {
        this.solmeNixView.flushDeferredPreviews();
        return kotlin.Unit.INSTANCE;
    }
}
