/*
 * Supplies the directory used for cached files.
 */
package cache;

import java.io.File;

public interface CacheDirProvider {
  File getCacheDir();
}
