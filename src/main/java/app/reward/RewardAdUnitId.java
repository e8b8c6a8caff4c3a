/*
 * Wraps the ad unit id string that is passed to RewardedAd.load, and refuses null and empty values
 * so any instance holds at least one character.
 */
package app.reward;

import app.factory.StringBuilderUtils;
import app.factory.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

public final class RewardAdUnitId {
    public final String unitId;

    public RewardAdUnitId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.unitId = id;

        // The check runs after the field is set, but throwing means no instance with an empty id
        // is ever returned; new RewardAdUnitId("") fails here.
        if (!(id.length() > 0)) throw new IllegalArgumentException("Failed requirement.".toString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RewardAdUnitId)) return false;
        var that = (RewardAdUnitId) o;
        return Intrinsics.areEqual(this.unitId, that.unitId);
    }

    @Override
    public int hashCode() {
        return unitId != null ? unitId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringBuilderUtils.appendField(StringBuilders
                .create("RewardAdUnitId(id="), unitId, ")");
    }
}
