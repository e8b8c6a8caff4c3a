package transitions;

/**
 * A destination (nav graph id) whose closing by back/up may show an interstitial; matched by
 * value against the registry.
 */
public final class AdDestination {
    public final int destinationId;

    public AdDestination(int destinationId) {
        this.destinationId = destinationId;
    }

    public int getDestinationId() {
        return destinationId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdDestination)) return false;
        return destinationId == ((AdDestination) other).destinationId;
    }

    @Override
    public int hashCode() {
        return destinationId;
    }

    @Override
    public String toString() {
        return "AdDestination(destinationId=" + destinationId + ")";
    }
}
