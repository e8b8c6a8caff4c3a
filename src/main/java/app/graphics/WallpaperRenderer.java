/*
 * Declares a renderer's operations: load, convert, save and blend take one or two bitmaps plus a
 * string, export takes an image source, a string and a Boolean callback, and each returns a
 * SizedSurface; getSession returns a TimedSession for an Integer, and release takes no arguments.
 */
package app.graphics;

import android.graphics.Bitmap;

import app.media.ImageSource;

public abstract interface WallpaperRenderer
{
  public abstract SizedSurface blend(Bitmap paramBitmap1, Bitmap paramBitmap2, String paramString);

  public abstract SizedSurface convert(Bitmap paramBitmap, String paramString);

  public abstract SizedSurface export(ImageSource paramImageSource, String paramString, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> paramValueConverter);

  public abstract TimedSession getSession(Integer paramInteger);

  public abstract SizedSurface load(Bitmap paramBitmap, String paramString);

  public abstract void release();

  public abstract SizedSurface save(Bitmap paramBitmap, String paramString);
}
