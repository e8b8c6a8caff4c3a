package transitions;

/**
 * A navigation from one destination to another (nav graph ids); InterstitialNavigator matches it
 * by value against the registry.
 */
public final class AdTransition {
    public final int fromId;
    public final int toId;

    public AdTransition(int fromId, int toId) {
        this.fromId = fromId;
        this.toId = toId;
    }

    public int getFromId() {
        return fromId;
    }

    public int getToId() {
        return toId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdTransition)) return false;
        AdTransition that = (AdTransition) other;
        return fromId == that.fromId && toId == that.toId;
    }

    @Override
    public int hashCode() {
        return 31 * fromId + toId;
    }

    @Override
    public String toString() {
        return "AdTransition(fromId=" + fromId + ", toId=" + toId + ")";
    }
}
