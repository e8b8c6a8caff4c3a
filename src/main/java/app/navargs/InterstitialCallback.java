package app.navargs;

import ads.InterstitialListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Listener for loading an interstitial ad, holding the actions to run on load and on failure.
 */
public final class InterstitialCallback implements InterstitialListener {
    /**
     * Either action may be null. The plain preload calls pass null for both.
     */
    public final Function0<Unit> onAdClosed;
    public final Function0<Unit> onAdFailed;
    
    public InterstitialCallback(@org.jetbrains.annotations.Nullable()
    Function0<Unit> onAdClosed, @org.jetbrains.annotations.Nullable()
    Function0<Unit> onAdFailed) {
        this.onAdClosed = onAdClosed;
        this.onAdFailed = onAdFailed;
    }

    /** The load succeeded: runs the queued show step. */
    @Override
    public void onAdLoaded() {
        if (onAdClosed != null) {
            onAdClosed.invoke();
        }
    }

    /** The load failed: runs the failure action (for a gated navigation, the navigation itself). */
    @Override
    public void onAdFailedToLoad() {
        if (onAdFailed != null) {
            onAdFailed.invoke();
        }
    }
}
