package wallpapers

import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.Settings
import android.service.wallpaper.WallpaperService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The system wallpaper as the app sees it: whether the app's live wallpaper is the one set, whether
 * the user may set wallpapers at all, the installed live wallpapers, and the system wallpaper's
 * files and ids. [refresh] reads the state again (after the wallpaper chooser returns, on resume).
 */
@Singleton
class WallpaperManager2 @Inject constructor(context: Context) {
    private val context: Context = context.applicationContext ?: context
    private val systemWallpaperManager: WallpaperManager? = WallpaperManager.getInstance(this.context)

    private val liveWallpaperActive = MutableLiveData<Boolean>()
    private val wallpaperSetSupported = MutableLiveData<Boolean>()
    private val liveWallpapers = MutableLiveData<List<WallpaperInfo>>()
    private val animationEnabled = MutableLiveData<Boolean>()

    init {
        refresh()
    }

    /** True while the app's live wallpaper is the system wallpaper. */
    fun liveWallpaperActive(): LiveData<Boolean> = liveWallpaperActive

    /** Same as [liveWallpaperActive]: the app's wallpaper is applied. */
    fun observeApplied(): LiveData<Boolean> = liveWallpaperActive

    /** Same as [liveWallpaperActive]: the app's wallpaper is set. */
    fun wallpaperSet(): LiveData<Boolean> = liveWallpaperActive

    /** True when the device supports wallpapers and the user may change them. */
    fun isWallpaperSetSupported(): LiveData<Boolean> = wallpaperSetSupported

    /** The live wallpapers installed on the device. */
    fun getLiveWallpapers(): LiveData<List<WallpaperInfo>> = liveWallpapers

    /** False when the system animations are turned off (animator duration scale 0). */
    fun animationEnabled(): LiveData<Boolean> = animationEnabled

    /** Reads every state again; observers hear only changes. */
    fun refresh() {
        update(liveWallpaperActive, isAppWallpaperActive())
        update(wallpaperSetSupported, isSetSupported())
        update(liveWallpapers, queryLiveWallpapers())
        update(animationEnabled, Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f)
    }

    /** The live wallpaper set now, or null when a static image is set. */
    fun getWallpaperInfo(): WallpaperInfo? = systemWallpaperManager?.wallpaperInfo

    /** The image file of the home ([WallpaperManager.FLAG_SYSTEM]) or lock wallpaper, or null when unreadable. */
    fun getWallpaperFile(which: Int): ParcelFileDescriptor? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null
        }
        return try {
            systemWallpaperManager?.getWallpaperFile(which)
        } catch (e: SecurityException) {
            null
        }
    }

    /** The system's id of the home or lock wallpaper, or null when there is none. */
    fun getWallpaperId(which: Int): Int? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null
        }
        val id = systemWallpaperManager?.getWallpaperId(which) ?: return null
        return if (id < 0) null else id
    }

    private fun isAppWallpaperActive(): Boolean =
        getWallpaperInfo()?.packageName == context.packageName

    private fun isSetSupported(): Boolean {
        val manager = systemWallpaperManager ?: return false
        if (!manager.isWallpaperSupported) {
            return false
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || manager.isSetWallpaperAllowed
    }

    private fun queryLiveWallpapers(): List<WallpaperInfo> {
        val services = context.packageManager.queryIntentServices(
            Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA
        )
        return services.mapNotNull { info ->
            try {
                WallpaperInfo(context, info)
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun <T> update(data: MutableLiveData<T>, value: T) {
        if (data.value == value) {
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.value = value
        } else {
            data.postValue(value)
        }
    }
}
