/*
 * Builds the ongoing notification shown while the license is checked and returns it paired with id
 * 1246, the id under which the caller posts it.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;

import com.telmeto.swirlwalls.R;

import strings.StringRepository;

public final class LicenseCheckNotificationFactory implements NotificationFactory {
    public final Context context;
    public final NotificationChannelManager channelManager;
    public final NotificationIcons notificationIcons;
    public final StringRepository stringRepository;

    public LicenseCheckNotificationFactory(Context context, NotificationChannelManager notificationChannelManager, NotificationIcons notificationIcons, StringRepository stringRepository) {
        this.context = context;
        this.channelManager = notificationChannelManager;
        this.notificationIcons = notificationIcons;
        this.stringRepository = stringRepository;
    }

    @Override
    public kotlin.Pair<Notification, Integer> createNotification() {
        Context context = this.context;
        // On API 26 and later the channel must exist before the notification is posted.
        // ensureChannel creates it and would throw if this id were missing from
        // NotificationChannelConfig.
        this.channelManager.ensureChannel("license_check_channel");
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, "license_check_channel");
        int smallIcon = this.notificationIcons.smallIcon();
        builder.setSmallIcon(smallIcon);
        builder.setColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.brand_light));
        // The notification is ongoing and silent, shows no timestamp, and alerts only once, so
        // reposting it under the same id does not alert again.
        builder.setOngoing(true);
        builder.setShowWhen(false);
        builder.setSound(null);
        builder.setOnlyAlertOnce(true);
        builder.setContentTitle(this.stringRepository.getString(R.string.checking_license));
        Notification notification = builder.build();
        return new kotlin.Pair<Notification, Integer>(notification, Integer.valueOf(1246));
    }
}
