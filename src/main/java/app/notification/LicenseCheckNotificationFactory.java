package app.notification;

import android.app.Notification;
import android.content.Context;

import com.telmeto.swirlwalls.R;

import localization.LocalizedStrings;

/**
 * Builds the ongoing "checking license" notification on license_check_channel.
 */
public final class LicenseCheckNotificationFactory implements NotificationFactory {
    public final Context context;
    public final NotificationChannelManager channelManager;
    public final NotificationIcons notificationIcons;
    public final LocalizedStrings stringRepository;

    public LicenseCheckNotificationFactory(Context context, NotificationChannelManager notificationChannelManager, NotificationIcons notificationIcons, LocalizedStrings stringRepository) {
        this.context = context;
        this.channelManager = notificationChannelManager;
        this.notificationIcons = notificationIcons;
        this.stringRepository = stringRepository;
    }

    @Override
    public kotlin.Pair<Notification, Integer> createNotification() {
        Context context = this.context;
        // Must run before the builder uses the channel id; an id not listed in
        // NotificationChannelConfig would throw here.
        this.channelManager.ensureChannel("license_check_channel");
        r9.l_2 builder = new r9.l_2(context, "license_check_channel");
        int smallIcon = this.notificationIcons.smallIcon();
        builder.q.icon = smallIcon;
        // Accent color comes from R.color.brand_light.
        builder.n = s9.a_2.b(this.context, R.color.brand_light);
        builder.f(2, true);
        builder.j = false;
        builder.g(null);
        builder.f(8, true);
        builder.e(this.stringRepository.getString(R.string.checking_license));
        Notification notification = builder.b();
        // Always paired with 1246.
        return new kotlin.Pair<Notification, Integer>(notification, Integer.valueOf(1246));
    }
}
