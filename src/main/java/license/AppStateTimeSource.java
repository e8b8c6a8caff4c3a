/*
 * Serves the TimeSource clock by forwarding each getTime call to the held AppState's current
 * value.
 */
package license;

import app.preference.AppState;
import clock.TimeSource;

public final class AppStateTimeSource implements TimeSource {
    public final AppState appState;

    public AppStateTimeSource(AppState appState) {
        this.appState = appState;
    }

    @Override
    public long getTime() {
        return this.appState.getTime();
    }
}
