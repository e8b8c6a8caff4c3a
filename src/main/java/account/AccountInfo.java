package account;

/**
 * How playlist images are cached, stored by name under pref_playlist_image_cache_method. DiskCache
 * (the default) is the only method the app names.
 */
public enum AccountInfo {
    DiskCache
}
