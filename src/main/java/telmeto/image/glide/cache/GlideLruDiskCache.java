package telmeto.image.glide.cache;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Handle on Glide's disk cache of downloaded images, so that repositories can empty it (for
 * instance when the signed-in user changes).
 */
public final class GlideLruDiskCache {
    private final Context context;

    public GlideLruDiskCache(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static GlideLruDiskCache create(Context context) {
        return new GlideLruDiskCache(context);
    }

    /**
     * True when the source data of url is in Glide's disk cache. Glide names a cached source file
     * by the SHA-256 of the url (the key of its GlideUrl) plus ".0", in its default cache folder.
     */
    public boolean existsInCache(String url) {
        if (url == null) {
            return false;
        }
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
            digest.update(url.getBytes(com.bumptech.glide.load.Key.CHARSET));
            String safeKey = com.bumptech.glide.util.Util.sha256BytesToHex(digest.digest());
            java.io.File dir = new java.io.File(this.context.getCacheDir(),
                    com.bumptech.glide.load.engine.cache.DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
            return new java.io.File(dir, safeKey + ".0").exists();
        } catch (java.security.NoSuchAlgorithmException e) {
            return false;
        }
    }

    /** Deletes every cached file; blocks, so call it off the main thread. */
    public void clear() {
        Glide.get(this.context).clearDiskCache();
    }
}
