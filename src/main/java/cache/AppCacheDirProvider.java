/*
 * Supplies the application's cache directory from the Android context. The result is checked, so a
 * null from the context throws instead of being returned.
 */
package cache;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class AppCacheDirProvider implements CacheDirProvider {
  public final Context context;

  public AppCacheDirProvider(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
  }

  @Override
  public File getCacheDir() {
    File cacheDir = this.context.getCacheDir();
    Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
    return cacheDir;
  }
}
