/*
 * Value record of a notification that was shown: its type, the feature it concerns and an optional
 * duration, compared field by field with nulls allowed.
 */
package solmenix;

import telmeto.feature.NotificationType;
import kotlin.jvm.internal.Intrinsics;

public final class SolmeNixNotification {
    public final NotificationType notificationType;
    public final FeatureInfo featureInfo;
    public final Long duration;

    public SolmeNixNotification(NotificationType notificationType, FeatureInfo featureInfo, Long l) {
        this.notificationType = notificationType;
        this.featureInfo = featureInfo;
        this.duration = l;
    }

    /**
     * Ignores l and i and always leaves duration null. showSurplusNotification builds its records
     * through this form, so those records never carry a duration.
     */
    public SolmeNixNotification(NotificationType notificationType, FeatureInfo featureInfo, Long l, int i) {
        this.notificationType = notificationType;
        this.featureInfo = featureInfo;
        this.duration = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SolmeNixNotification) {
            SolmeNixNotification solmeNixNotification = (SolmeNixNotification) obj;
            // All three fields take part, so two records that differ only in duration are not
            // equal. hashCode combines the same fields with a factor of 31 and uses 0 for each
            // null.
            return Intrinsics.areEqual(this.notificationType, solmeNixNotification.notificationType)
                    && Intrinsics.areEqual(this.featureInfo, solmeNixNotification.featureInfo)
                    && Intrinsics.areEqual(this.duration, solmeNixNotification.duration);
        }
        return false;
    }

    @Override
    public int hashCode() {
        NotificationType notificationType = this.notificationType;
        int hashCode = (notificationType != null ? notificationType.hashCode() : 0) * 31;
        FeatureInfo featureInfo = this.featureInfo;
        int hashCode2 = (hashCode + (featureInfo != null ? featureInfo.hashCode() : 0)) * 31;
        Long l = this.duration;
        return hashCode2 + (l != null ? l.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SolmeNixNotification(notificationType=" + this.notificationType + ", featureInfo=" + this.featureInfo + ", duration=" + this.duration + ")";
    }
}
