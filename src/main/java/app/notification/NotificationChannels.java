/*
 * Holds the five channel groups that NotificationChannelConfig assigns its channels to, each an id
 * plus a name resource.
 */
package app.notification;

import com.telmeto.swirlwalls.R;

public final class NotificationChannels {
    public static final NotificationChannelGroupDescriptor downloadsGroup = new NotificationChannelGroupDescriptor("com.telmeto.downloads_group_id", R.string.notification_channel_group_downloads);
    public static final NotificationChannelGroupDescriptor onboardingGroup = new NotificationChannelGroupDescriptor("com.actiondash.onboarding_group_id", R.string.notification_channel_group_permission_helper);
    /**
     * The helper, feature-meter and license-checker groups reuse their channel's name resource, so
     * the group and the channel show the same name.
     */
    public static final NotificationChannelGroupDescriptor helperGroup = new NotificationChannelGroupDescriptor("com.telmeto.helper_group_id", R.string.notification_channel_helper);
    public static final NotificationChannelGroupDescriptor solmeNixGroup = new NotificationChannelGroupDescriptor("com.telmeto.feature_meter_group_id", R.string.notification_channel_feature_meter);
    public static final NotificationChannelGroupDescriptor licenseCheckerGroup = new NotificationChannelGroupDescriptor("com.telmeto.license_checker_group_id", R.string.notification_channel_license_checker);
}
