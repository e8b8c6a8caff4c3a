/*
 * Alternative icon set: a round small icon, with the same alert icon as DefaultNotificationIcons.
 */
package app.notification;

import com.telmeto.swirlwalls.R;

public final class RoundNotificationIcons implements NotificationIcons {
    @Override
    public int smallIcon() {
        return R.drawable.ic_round_wallpaper_24;
    }

    @Override
    public int alertIcon() {
        return R.drawable.ic_round_feature_meter_alert_24;
    }
}
