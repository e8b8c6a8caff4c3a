/*
 * Creates notification channels on demand from the descriptors in NotificationChannelConfig.
 * ensureChannel finds the descriptor by id, registers its group and then the channel through
 * NotificationManagerCompat, and resolves visible names through StringRepository. It returns the
 * id so it can go straight into a notification builder. Below API 26 it only returns the id.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.os.Build;

import java.util.NoSuchElementException;

import strings.StringRepository;

public final class NotificationChannelManager {
    public final androidx.core.app.NotificationManagerCompat notificationManager;
    public final StringRepository stringRepository;

    public NotificationChannelManager(androidx.core.app.NotificationManagerCompat notificationManager, StringRepository stringRepository) {
        this.notificationManager = notificationManager;
        this.stringRepository = stringRepository;
    }

    /**
     * The group and channel are rebuilt from the descriptor on every call, not only the first.
     */
    public final String ensureChannel(String channelId) {
        if (Build.VERSION.SDK_INT < 26) {
            return channelId;
        }
        // The first descriptor whose id matches is used. An unknown id falls through to the
        // NoSuchElementException at the end, which can happen only on API 26 and up.
        for (NotificationChannelDescriptor descriptor : NotificationChannelConfig.channelDescriptors) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(descriptor.channelId, channelId)) {
                androidx.core.app.NotificationManagerCompat groupManager = this.notificationManager;
                NotificationChannelGroupDescriptor channelGroup = descriptor.channelGroup;
                StringRepository stringRepository = this.stringRepository;
                // The group is registered before the channel so that the channel's setGroup refers
                // to a group that already exists.
                NotificationChannelGroup channelGroupCompat = new NotificationChannelGroup(channelGroup.channelGroupId, stringRepository.getString(channelGroup.channelGroupName));
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 26) {
                    groupManager.createNotificationChannelGroup(channelGroupCompat);
                }
                androidx.core.app.NotificationManagerCompat channelManager = this.notificationManager;
                StringRepository stringRepository2 = this.stringRepository;
                NotificationChannel descriptorCompat = new NotificationChannel(descriptor.channelId, stringRepository2.getString(descriptor.channelName), descriptor.priority);
                descriptorCompat.setShowBadge(descriptor.showBadge);
                descriptorCompat.setGroup(descriptor.channelGroup.channelGroupId);
                if (descriptor.headsUp) {
                    descriptorCompat.setVibrationPattern(NotificationChannelConfig.vibrationPattern);
                }
                if (descriptor.muteSound) {
                    // A null sound with null audio attributes makes the channel silent.
                    descriptorCompat.setSound(null, null);
                }
                if (sdkInt >= 26) {
                    channelManager.createNotificationChannel(descriptorCompat);
                }
                return channelId;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
