/*
 * Snapshot of the current wallpaper design, its remix and the device type, turned into the
 * argument list of the daily ping event. toArguments maps each field to a fixed snake_case key,
 * and equals, hashCode and toString cover all five fields.
 */
package analytics;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.CreditsModel.CreditId;
import model.CreditsModel.CreditType;

import kotlin.collections.CollectionsKt;

public final class DailyAnalyticsEvents {
    /**
     * Its value field becomes the design_id argument. remixId.value likewise becomes remix_id.
     */
    public final CreditType designId;
    public final String designLabel;
    public final CreditId remixId;
    public final String remixLabel;
    public final boolean deviceIsPhone;
    
    public DailyAnalyticsEvents(
        CreditType designId,
        String designLabel,
        CreditId remixId,
        String remixLabel,
        boolean deviceIsPhone
    ) {
        // All four reference fields must be non-null or construction throws. The boolean needs no
        // check.
        Intrinsics.checkNotNullParameter(designId, "designId");
        Intrinsics.checkNotNullParameter(designLabel, "designLabel");
        Intrinsics.checkNotNullParameter(remixId, "remixId");
        Intrinsics.checkNotNullParameter(remixLabel, "remixLabel");
        this.designId = designId;
        this.designLabel = designLabel;
        this.remixId = remixId;
        this.remixLabel = remixLabel;
        this.deviceIsPhone = deviceIsPhone;
    }
    
    /**
     * Returns five arguments in this fixed order: design_id, design_label, remix_id, remix_label,
     * device_is_phone. The boolean is sent as text, so true becomes "true". Each
     * AnalyticsEventArgument rejects a null value, so a null value field in designId or remixId
     * throws here.
     */
    public List<AnalyticsEventArgument> toArguments() {
        return CollectionsKt.listOf(
            new AnalyticsEventArgument("design_id", designId.value),
            new AnalyticsEventArgument("design_label", designLabel),
            new AnalyticsEventArgument("remix_id", remixId.value),
            new AnalyticsEventArgument("remix_label", remixLabel),
            new AnalyticsEventArgument("device_is_phone", String.valueOf(deviceIsPhone))
        );
    }
    
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DailyAnalyticsEvents)) return false;
        
        DailyAnalyticsEvents that = (DailyAnalyticsEvents) other;
        
        if (!Intrinsics.areEqual(designId, that.designId)) return false;
        if (!Intrinsics.areEqual(designLabel, that.designLabel)) return false;
        if (!Intrinsics.areEqual(remixId, that.remixId)) return false;
        if (!Intrinsics.areEqual(remixLabel, that.remixLabel)) return false;
        if (deviceIsPhone != that.deviceIsPhone) return false;
        return true;
    }
    
    /**
     * Folds the five fields in declaration order as 31 * acc + hash, using the same fields that
     * equals compares. The boolean adds 1 for true and 0 for false.
     */
    public int hashCode() {
        CreditType did = designId;
        int result = did != null ? did.hashCode() : 0;
        String dLabel = designLabel;
        result = 31 * result + (dLabel != null ? dLabel.hashCode() : 0);
        CreditId rid = remixId;
        result = 31 * result + (rid != null ? rid.hashCode() : 0);
        String rLabel = remixLabel;
        result = 31 * result + (rLabel != null ? rLabel.hashCode() : 0);
        return 31 * result + (deviceIsPhone ? 1 : 0);
    }
    
    /**
     * This text is what the provider and the ping updater write to the log.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DailyAnalyticsEvents(designId=");
        sb.append(designId);
        sb.append(", designLabel=");
        sb.append(designLabel);
        sb.append(", remixId=");
        sb.append(remixId);
        sb.append(", remixLabel=");
        sb.append(remixLabel);
        sb.append(", deviceIsPhone=");
        sb.append(deviceIsPhone);
        sb.append(")");
        return sb.toString();
    }
}
