/*
 * Android-backed resource access. Most lookups go through a Resources object that is fetched from
 * the context on first use and then reused; colors, drawables and theme colors use the context
 * directly. loadBitmap first tries to decode the resource as a bitmap image. If that fails, it
 * draws the resource's drawable onto a new ARGB bitmap, tinted when a color is given.
 */
package resources;



import kotlin.Lazy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import app.utils.AppUtilsKt;

import kotlin.coroutines.Continuation;

public final class ResourceProviderImpl implements ResourceProvider {
    public final Context context;
    public final Lazy resourcesLazy;
    @Override
    public Object loadBitmap(
        int res,
        Integer colorInt,
        Continuation<? super Bitmap> $completion
    ) {
        // decodeResource returns null for resources that are not bitmap images, such as vector
        // drawables. Those resources take the drawable path below.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res);
        
        if (bitmap == null) {
            Drawable drawable = context.getDrawable(res);
            
            if (drawable != null) {
                if (colorInt != null) {
                    // SRC_ATOP keeps the drawable's alpha and replaces its colors with colorInt.
                    // The tint applies only on this path, never to a decoded bitmap.
                    drawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP);
                }
                
                // The bitmap takes the drawable's intrinsic size. The drawable must report a
                // positive width and height, because createBitmap rejects zero or negative sizes.
                bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
                );
                
                Canvas canvas = new Canvas(bitmap);
                // Bounds must be set before draw; otherwise the drawable has no area to fill on
                // the canvas.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        }
        
        // Returns null when decoding failed and no drawable was obtained. The continuation is
        // never used, so the bitmap is returned directly instead of suspending.
        return bitmap;
    }
    
    public ResourceProviderImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The lambda captures the context, so Resources is read on the first getResources call
        // rather than at construction.
        this.resourcesLazy = kotlin.LazyKt.lazy(() -> context.getResources());
    }
    
    public final Resources getResources() {
        return (Resources) resourcesLazy.getValue();
    }
    
    @Override
    public int getScreenHeight() {
        // Height in pixels from the current display metrics, read through the same cached
        // Resources.
        return getResources().getDisplayMetrics().heightPixels;
    }
    
    @Override
    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }
    
    @Override
    public float getDimension(int resId) {
        return getResources().getDimension(resId);
    }
    
    @Override
    public boolean getBoolean(int resId) {
        return getResources().getBoolean(resId);
    }
    
    @Override
    public int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }
    
    @Override
    public int getThemeColor(int ref, int colorRef) {
        return AppUtilsKt.resolveAttributeColor$default(context, ref, null, colorRef, 2);
    }
    
    @Override
    public String getResourceName(int resId) {
        // Returns only the entry name, without the package or type prefix. For example, a resource
        // named app:drawable/icon yields "icon".
        return getResources().getResourceEntryName(resId);
    }
    
    @Override
    public int[] getIntArray(int arrayRes) {
        int[] result = getResources().getIntArray(arrayRes);
        Intrinsics.checkNotNullExpressionValue(result, "resources.getIntArray(arrayRes)");
        return result;
    }
    
    @Override
    public Drawable getDrawable(int resId) {
        return context.getDrawable(resId);
    }
}
