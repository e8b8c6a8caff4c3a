package app.navargs;

import android.os.Bundle;

/**
 * A screen of the navigation graph with the arguments it is opened with.
 */
public final class ScreenArguments {
    public final int destinationId;
    public final Bundle args;

    public ScreenArguments(int destinationId, Bundle args) {
        this.destinationId = destinationId;
        this.args = args;
    }
}
