/*
 * Pairs a channel group id with the string resource id of its visible name, and compares both
 * fields in equals and hashCode.
 */
package app.notification;

public final class NotificationChannelGroupDescriptor {
    public final String channelGroupId;
    public final int channelGroupName;

    public NotificationChannelGroupDescriptor(String channelGroupId, int channelGroupName) {
        this.channelGroupId = channelGroupId;
        this.channelGroupName = channelGroupName;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // The id, compared null-safely, and the name resource must both match.
            return (other instanceof NotificationChannelGroupDescriptor) && kotlin.jvm.internal.Intrinsics.areEqual(this.channelGroupId, ((NotificationChannelGroupDescriptor) other).channelGroupId) && this.channelGroupName == ((NotificationChannelGroupDescriptor) other).channelGroupName;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.channelGroupId;
        // A null id hashes as 0, so a group with a null id and name resource 7 hashes to 7.
        return (id != null ? id.hashCode() : 0) * 31 + this.channelGroupName;
    }

    @Override
    public String toString() {
        return "NotificationChannelGroupDescriptor(channelGroupId=" + this.channelGroupId + ", channelGroupName=" + this.channelGroupName + ")";
    }
}
