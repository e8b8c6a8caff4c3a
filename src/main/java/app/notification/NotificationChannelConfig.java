/*
 * Declares every notification channel that NotificationChannelManager can create, looked up by id
 * on each ensureChannel call.
 */
package app.notification;

import com.telmeto.swirlwalls.R;

import java.util.List;

public final class NotificationChannelConfig {
    /**
     * Android vibration pattern: wait 1000 ms, then vibrate 1000 ms. It is applied only to
     * channels whose headsUp is true.
     */
    public static final long[] vibrationPattern = {1000L, 1000L};
    /**
     * Arguments in order: id, name resource, group, importance (2 low, 3 default, 4 high),
     * headsUp, showBadge, muteSound. Only the feature-meter channel has importance 4, vibrates and
     * keeps its sound.
     */
    public static final List<NotificationChannelDescriptor> channelDescriptors = kotlin.collections.CollectionsKt.listOf(new NotificationChannelDescriptor[]{new NotificationChannelDescriptor("permission_helper_channel", R.string.notification_channel_permission_helper, NotificationChannels.onboardingGroup, 3, false, false, true), new NotificationChannelDescriptor("playback_channel_id", R.string.notification_channel_downloads, NotificationChannels.downloadsGroup, 3, false, false, true), new NotificationChannelDescriptor("helper_channel", R.string.notification_channel_helper, NotificationChannels.helperGroup, 2, false, false, true), new NotificationChannelDescriptor("feature_meter_channel", R.string.notification_channel_feature_meter, NotificationChannels.solmeNixGroup, 4, true, false, false), new NotificationChannelDescriptor("license_check_channel", R.string.notification_channel_license_checker, NotificationChannels.licenseCheckerGroup, 2, false, false, true)});
}
