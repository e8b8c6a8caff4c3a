package transition;

import kotlin.jvm.internal.Intrinsics;

/** Ad unit id of the interstitial shown on some screen transitions; never empty. */
public final class TransitionInterstitialAdUnitId {
    public final String unitId;

    public TransitionInterstitialAdUnitId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.unitId = id;
        if (!(id.length() > 0)) throw new IllegalArgumentException("Failed requirement.");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransitionInterstitialAdUnitId)) return false;
        return Intrinsics.areEqual(this.unitId, ((TransitionInterstitialAdUnitId) o).unitId);
    }

    @Override
    public int hashCode() {
        return unitId.hashCode();
    }

    @Override
    public String toString() {
        return "TransitionInterstitialAdUnitId(id=" + unitId + ")";
    }
}
