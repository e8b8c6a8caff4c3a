/*
 * Four ad formats, passed to AdListener's shown and dismissed callbacks.
 */
package app.factory;

// ===== app/factory/AdFormat.java =====
public enum AdFormat {
    Inline,
    Interstitial,
    Reward,
    AppOpen
}
