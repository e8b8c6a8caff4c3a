package app.navargs;

import android.os.Bundle;

/**
 * A destination of the navigation graph, by id, with optional arguments.
 */
public final class Destination {
    public final int destinationId;
    public final Bundle args;

    public Destination(int destinationId, Bundle args) {
        this.destinationId = destinationId;
        this.args = args;
    }

    public Destination(int destinationId) {
        this(destinationId, null);
    }
}
