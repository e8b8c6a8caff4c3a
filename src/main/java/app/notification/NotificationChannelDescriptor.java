/*
 * Immutable description of one notification channel, compared by value. equals and hashCode use
 * all seven fields, so two descriptors built from the same arguments behave as the same key in
 * sets and maps.
 */
package app.notification;

public final class NotificationChannelDescriptor {
    public final String channelId;
    /**
     * String resource id of the channel's visible name, resolved through StringRepository when the
     * channel is created.
     */
    public final int channelName;
    /**
     * Must be non-null for NotificationChannelManager, which reads its id and name without a null
     * check.
     */
    public final NotificationChannelGroupDescriptor channelGroup;
    /**
     * Passed as the NotificationChannel importance, so it takes the platform IMPORTANCE_* values.
     */
    public final int priority;
    public final boolean headsUp;
    public final boolean showBadge;
    public final boolean muteSound;

    public NotificationChannelDescriptor(String channelId, int channelName, NotificationChannelGroupDescriptor channelGroup, int priority, boolean headsUp, boolean showBadge, boolean muteSound) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelGroup = channelGroup;
        this.priority = priority;
        this.headsUp = headsUp;
        this.showBadge = showBadge;
        this.muteSound = muteSound;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise every field must match, and
        // Intrinsics.areEqual treats two nulls as equal.
        if (this != other) {
            return (other instanceof NotificationChannelDescriptor) && kotlin.jvm.internal.Intrinsics.areEqual(this.channelId, ((NotificationChannelDescriptor) other).channelId) && this.channelName == ((NotificationChannelDescriptor) other).channelName && kotlin.jvm.internal.Intrinsics.areEqual(this.channelGroup, ((NotificationChannelDescriptor) other).channelGroup) && this.priority == ((NotificationChannelDescriptor) other).priority && this.headsUp == ((NotificationChannelDescriptor) other).headsUp && this.showBadge == ((NotificationChannelDescriptor) other).showBadge && this.muteSound == ((NotificationChannelDescriptor) other).muteSound;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold, with null counted as 0 and booleans as 1 or 0. For example,
        // a true headsUp ends up adding 31² × 1 = 961, because showBadge and muteSound are folded
        // in after it.
        int result = this.channelId != null ? this.channelId.hashCode() : 0;
        result = result * 31 + this.channelName;
        result = result * 31 + (this.channelGroup != null ? this.channelGroup.hashCode() : 0);
        result = result * 31 + this.priority;
        result = result * 31 + (this.headsUp ? 1 : 0);
        result = result * 31 + (this.showBadge ? 1 : 0);
        result = result * 31 + (this.muteSound ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NotificationChannelDescriptor(channelId=" + this.channelId + ", channelName=" + this.channelName + ", channelGroup=" + this.channelGroup + ", priority=" + this.priority + ", headsUp=" + this.headsUp + ", showBadge=" + this.showBadge + ", muteSound=" + this.muteSound + ")";
    }
}
