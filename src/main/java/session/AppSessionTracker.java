/*
 * Tracks app sessions by observing the app's visibility LiveData for the whole process and logging
 * how long each visible stretch lasted. The constructor subscribes on the main thread, and each
 * visibility change updates the inSession flag and start time that the two getters read.
 */
package session;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import app.preference.AppState;

import logging.Logger;

import time.TimestampProvider;

/**
 * A session starts when the app becomes visible (AppState.isVisible) and ends when it is hidden;
 * each end is logged with the session's length. Lives as long as the app, like AppState.
 */
public final class AppSessionTracker implements SessionTracker {
    private final AppState appState;
    private final TimestampProvider timestampProvider;
    private boolean inSession;
    private long sessionStartTime;

    /**
     * A null value counts as hidden.
     */
    private final Observer<Boolean> visibilityObserver = visible -> onVisibilityChanged(Boolean.TRUE.equals(visible));

    public AppSessionTracker(AppState appState, TimestampProvider timestampProvider) {
        this.appState = appState;
        this.timestampProvider = timestampProvider;
        // observeForever must run on the main thread; from any other thread the subscription is
        // posted there instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            appState.isVisible().observeForever(visibilityObserver);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> appState.isVisible().observeForever(visibilityObserver));
        }
    }

    private void onVisibilityChanged(boolean visible) {
        long now = timestampProvider.getElapsedMillis();
        // Repeated values change nothing, so a second true keeps the first start time.
        if (visible && !inSession) {
            inSession = true;
            sessionStartTime = now;
            Logger.info("[session] started");
        } else if (!visible && inSession) {
            inSession = false;
            // For example, a session started at 1000 and hidden at 4000 logs 3000 ms.
            Logger.info("[session] ended after %d ms", now - sessionStartTime);
        }
    }

    @Override
    public boolean isInSession() {
        return inSession;
    }

    @Override
    public long getSessionStartTime() {
        // Still returns the last session's start after it ends, and 0 before any session.
        return sessionStartTime;
    }
}
