package logging;

import timber.log.Timber;

/** Debug-only trace messages (Timber debug level; nothing is written unless a tree is planted). */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        Timber.d(message);
    }
}
