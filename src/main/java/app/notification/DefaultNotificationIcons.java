/*
 * Supplies the drawable resource ids that notifications use as their small icon and their alert
 * icon.
 */
package app.notification;

import com.telmeto.swirlwalls.R;

public final class DefaultNotificationIcons implements NotificationIcons {
    @Override
    public int smallIcon() {
        return R.drawable.ic_notification_swirlwalls;
    }

    @Override
    public int alertIcon() {
        return R.drawable.ic_round_feature_meter_alert_24;
    }
}
