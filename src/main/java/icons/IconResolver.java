package icons;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import kotlin.Pair;

/**
 * Prepares app icons for the trigger list. Each icon comes paired with its average colour, for
 * tinting what is shown around it.
 */
public class IconResolver {
    private final PackageManager packageManager;
    /** The icon used for an app that has none: the system's default activity icon. */
    public final FallbackIcon fallbackIcon = new FallbackIcon();

    public IconResolver(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public PackageManager getPackageManager() {
        return this.packageManager;
    }

    /** The drawable with its average opaque colour (Color.TRANSPARENT when it has no pixels). */
    public Pair<Drawable, Integer> resolveDrawable(Drawable drawable) {
        return new Pair<>(drawable, averageColor(drawable));
    }

    private static int averageColor(Drawable drawable) {
        int size = 16;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        android.graphics.Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        long red = 0, green = 0, blue = 0, count = 0;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        bitmap.recycle();
        if (count == 0) {
            return Color.TRANSPARENT;
        }
        return Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }

    /** The default icon, loaded once when first asked for. */
    public final class FallbackIcon {
        private Pair<Drawable, Integer> value;

        public synchronized Pair<Drawable, Integer> getDefault() {
            if (value == null) {
                value = resolveDrawable(packageManager.getDefaultActivityIcon());
            }
            return value;
        }
    }
}
