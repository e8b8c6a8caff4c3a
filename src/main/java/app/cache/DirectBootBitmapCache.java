/*
 * Stores bitmaps as PNG files in device-protected storage, one file per key, and answers presence,
 * load and save requests through the BitmapCache contract. Every method first checks enabled,
 * which is true only on API 24 and above, and otherwise returns FALSE or null. All three methods
 * then resolve the same file through getCachePath. Each method finishes its work before returning
 * and never touches the continuation.
 */
package app.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.coroutines.Continuation;

public final class DirectBootBitmapCache implements BitmapCache {
   public final boolean enabled;
   public final Context context;

   public DirectBootBitmapCache(Context context) {
      super();
      this.context = context;
      boolean supported;
      // Device-protected storage contexts exist only from API 24, so older versions skip the cache
      // entirely.
      if (Build.VERSION.SDK_INT >= 24) {
         supported = true;
      } else {
         supported = false;
      }

      this.enabled = supported;
   }

   // Files live in device-protected storage so they can be read before the user unlocks the device.
   public final String getCachePath(String key) {
      StringBuilder builder = new StringBuilder();
      Context storageContext = this.context.createDeviceProtectedStorageContext();
      File directory = storageContext.getCacheDir();
      directory = new File(directory, "direct_boot_cache/");
      if (!directory.exists()) {
         directory.mkdir();
      }

      builder = builder.append(directory.getAbsolutePath()).append("/");
      // The file name is the key's hashCode, so keys with equal hashes share a file; for key "a"
      // the path ends in direct_boot_cache/97.
      return builder.append(String.valueOf(key.hashCode())).toString();
   }

   @Override
   public Object isCached(String key, Continuation<? super Boolean> continuation) {
      if (!this.enabled) {
         return Boolean.FALSE;
      } else {
         File file = new File(this.getCachePath(key));
         boolean cached;
         // A zero-length file counts as absent, which covers a save that opened the file but wrote
         // nothing.
         if (file.isFile() && file.exists() && file.length() > 0L) {
            cached = true;
         } else {
            cached = false;
         }

         return cached;
      }
   }

   @Override
   public Object loadBitmap(String key, Continuation<? super Bitmap> continuation) {
      if (!this.enabled) {
         return null;
      } else if (!(new File(this.getCachePath(key))).exists()) {
         return null;
      } else {
         // decodeFile returns null for a file it cannot decode, so callers get null for both a
         // missing entry and an unreadable one.
         return BitmapFactory.decodeFile(this.getCachePath(key));
      }
   }

   @Override
   public Object saveBitmap(String key, Bitmap bitmap, Continuation<? super Boolean> continuation) {
      if (!this.enabled) {
         return Boolean.FALSE;
      } else {
         String path = this.getCachePath(key);
         boolean saved = false;
         try {
            boolean written;
            // Opening the stream creates or truncates the file before the recycled check; for a
            // recycled bitmap the file is left empty and the method returns false.
            try (FileOutputStream stream = new FileOutputStream(new File(path))) {
               written = !bitmap.isRecycled();
               if (written) {
                  written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
               }
            }

            saved = written;
         } catch (IOException e) {
            e.printStackTrace();
         }

         return saved;
      }
   }
}
