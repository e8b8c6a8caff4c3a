/*
 * Reports the device's total RAM in bytes to MemoryUsage, logging the value in bytes, megabytes
 * and gigabytes when created.
 */
package memory

import android.app.ActivityManager
import android.content.Context
import logging.Logger

internal class Preferences(
    context: Context
) : MemoryUsage() {

    /**
     * Read once from ActivityManager.MemoryInfo.totalMem; the init log forces this at
     * construction.
     */
    private val memory: Long by lazy {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(info)
        info.totalMem
    }

    init {
        Logger.log("init(), memory: $memory, memoryMb: ${megabytes}, memoryGb: ${megabytes / 1024.0}")
    }

    override fun getBytes(): Long {
        return memory
    }
}
