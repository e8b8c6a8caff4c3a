package app.notification;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.telmeto.swirlwalls.R;

/**
 * Receives a loaded image and posts the held builder's notification again with it set as the large
 * icon.
 */
public final class LargeIconTarget extends wd.c_2 {
    public final NotificationHelper notifier;
    public final r9.l_2 notificationBuilder;

    public LargeIconTarget(NotificationHelper notifier, r9.l_2 notificationBuilder) {
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.notifier = notifier;
        this.notificationBuilder = notificationBuilder;
    }

    @Override
    public void k(Drawable placeholder) {
    }

    @Override
    public void j(Object resource, xd.d_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        r9.l_2 builder = this.notificationBuilder;
        // Before API 27 the large icon is scaled down to the compat notification size limits.
        if (Build.VERSION.SDK_INT < 27) {
            Resources resources = builder.a.getResources();
            int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
                // Keeps the aspect ratio. With 64x64 limits, a 200x100 bitmap gets scale min(0.32,
                // 0.64) = 0.32, giving 64x32. Math.max(1, …) avoids dividing by a zero width or
                // height.
                double scale = Math.min((double) maxWidth / Math.max(1, bitmap.getWidth()),
                        (double) maxHeight / Math.max(1, bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * scale),
                        (int) Math.ceil(bitmap.getHeight() * scale), true);
            }
        }
        builder.h = bitmap;
        // Notifies again under id 1245 with the rebuilt notification.
        this.notifier.getNotificationManager().notify(1245, this.notificationBuilder.b());
    }
}
