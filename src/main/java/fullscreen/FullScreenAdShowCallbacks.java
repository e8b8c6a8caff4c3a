package fullscreen;

import app.factory.AdListener;

/**
 * The app-wide listener told when a full-screen ad (interstitial, reward, app open) is shown and
 * dismissed.
 */
public abstract class FullScreenAdShowCallbacks extends AdListener {
}
