/*
 * Receives a bitmap loaded by Glide and posts it as the large icon of a notification that is
 * already configured. The caller builds the notification and hands over its builder. When the
 * bitmap arrives, onResourceReady attaches it, builds the notification and posts it through the
 * NotificationHelper's manager under id 1245.
 */
package app.notification;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telmeto.swirlwalls.R;

public final class LargeIconTarget extends CustomTarget<Bitmap> {
    public final NotificationHelper notifier;
    public final NotificationCompat.Builder notificationBuilder;

    public LargeIconTarget(NotificationHelper notifier, NotificationCompat.Builder notificationBuilder) {
        // Integer.MIN_VALUE for width and height is Glide's SIZE_ORIGINAL, so the bitmap comes at
        // its source size and any shrinking happens in onResourceReady.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.notifier = notifier;
        this.notificationBuilder = notificationBuilder;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = resource;
        NotificationCompat.Builder builder = this.notificationBuilder;
        // Before API 27 the large icon is scaled down to the compat notification size limits.
        if (Build.VERSION.SDK_INT < 27) {
            Resources resources = builder.mContext.getResources();
            int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
                // The smaller ratio keeps the aspect ratio while meeting both limits, and
                // Math.max(1, …) avoids a division by zero. For example, a 400×200 bitmap with
                // 128×128 limits gives min(0.32, 0.64) = 0.32 and becomes 128×64.
                double scale = Math.min((double) maxWidth / Math.max(1, bitmap.getWidth()),
                        (double) maxHeight / Math.max(1, bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * scale),
                        (int) Math.ceil(bitmap.getHeight() * scale), true);
            }
        }
        builder.setLargeIcon(bitmap);
        // Posting under id 1245 replaces whatever is shown under that id, now with the icon set.
        this.notifier.getNotificationManager().notify(1245, this.notificationBuilder.build());
    }
}
