package license

import android.content.Context
import android.os.Build
import action.prefs.ObservableValueImpl
import cache.LicenseCache

/**
 * The licence cache with a backup: every stored licence answer is copied into a second
 * preferences file in device-protected storage, and an empty cache is restored from that copy.
 */
class LicenseCacheBackup(context: Context) : LicenseCache(context) {

    private val backup = (if (Build.VERSION.SDK_INT >= 24) context.createDeviceProtectedStorageContext() else context)
        .getSharedPreferences(BACKUP_PREFS_NAME, Context.MODE_PRIVATE)

    init {
        val saved = backup.getString(KEY_LICENSE, null)
        if (getStore().value().isEmpty() && !saved.isNullOrEmpty()) {
            getStore().set(saved)
        }
        // Every licence answer stored through the cache is copied (a write listener, so this may
        // be built on any thread).
        (getStore() as? ObservableValueImpl<String>)?.addWriteListener { _, value ->
            backup.edit().putString(KEY_LICENSE, value).apply()
        }
    }

    companion object {
        const val BACKUP_PREFS_NAME = "license_cache_backup"
    }
}
