@file:JvmName("SensorRecords")

package sensorgraph

import android.os.Environment
import android.util.Log
import java.io.File
import java.io.IOException

/**
 * Writes these CSV lines to sensor_records_<time>.csv in the Downloads folder (a debug export; call
 * it off the main thread). Returns the file, or null when it could not be written.
 */
fun List<String>.saveRecords(): File? {
    val file = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        "sensor_records_${System.currentTimeMillis()}.csv"
    )
    return try {
        file.parentFile?.mkdirs()
        file.writeText(joinToString(separator = ""))
        file
    } catch (e: IOException) {
        Log.e("saveRecords", "Could not write ${file.path}", e)
        null
    } catch (e: SecurityException) {
        Log.e("saveRecords", "Could not write ${file.path}", e)
        null
    }
}
