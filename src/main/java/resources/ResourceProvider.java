package resources;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.coroutines.Continuation;

public interface ResourceProvider {
    
    // Basic resource access
    boolean getBoolean(int resId);
    
    int[] getIntArray(int resId);

    /** The integer array resId as a list of boxed values (same values as getIntArray). */
    default Integer[] getIntArray2(int resId) {
        int[] values = getIntArray(resId);
        Integer[] boxed = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            boxed[i] = values[i];
        }
        return boxed;
    }
    
    String getResourceName(int resId);
    
    // Color resources
    int getColor(int resId);
    
    int getThemeColor(int ref, int colorRef);
    
    // Drawable resources
    Drawable getDrawable(int resId);
    
    /**
     * Kotlin suspend function seen from Java: the result arrives through $completion, so the
     * return value may be a suspension marker rather than a Bitmap.
     */
    Object loadBitmap(
        int resId, 
        Integer color,
        Continuation<? super Bitmap> $completion
    );
    
    // Dimension resources
    float getDimension(int resId);
    
    int getDimensionPixelSize(int resId);
    
    /**
     * Measured in pixels from the display metrics, not in dp.
     */
    int getScreenHeight();
    
    final class DefaultImpls {
        // Default-argument entry for loadBitmap; the color always falls back to null
        public static Object loadBitmap$default(
            ResourceProvider provider,
            int resId,
            Integer color,
            Continuation continuation,
            int mask,
            Object marker
        ) {
            return provider.loadBitmap(resId, null, continuation);
        }
    }
}
