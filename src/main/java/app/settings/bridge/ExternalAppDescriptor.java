/*
 * Value object naming the target app and the broadcast action used to reach it. Equality and hash
 * code both compare the two fields and accept nulls.
 */
package app.settings.bridge;

import java.util.Objects;

public final class ExternalAppDescriptor {
    public final String applicationId;
    public final String intentAction;

    public ExternalAppDescriptor(String applicationId, String intentAction) {
        this.applicationId = applicationId;
        this.intentAction = intentAction;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ExternalAppDescriptor) {
                ExternalAppDescriptor processBusExternalAppDescriptor = (ExternalAppDescriptor) other;
                // Objects.equals treats two null fields as equal, so descriptors with the same
                // missing values match.
                if (Objects.equals(this.applicationId, processBusExternalAppDescriptor.applicationId) && Objects.equals(this.intentAction, processBusExternalAppDescriptor.intentAction)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.applicationId;
        int i = 0;
        // Follows the same rule as equals, with a null field counting as 0: the result is 31 times
        // the application id hash plus the action hash, so with both fields null it is 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.intentAction;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // The text shows both fields under a fixed label.
        StringBuilder builder = new StringBuilder("ProcessBusExternalAppDescriptor(applicationId=");
        builder.append(this.applicationId);
        builder.append(", intentAction=");
        builder.append(this.intentAction);
        builder.append(")");
        return builder.toString();
    }
}
