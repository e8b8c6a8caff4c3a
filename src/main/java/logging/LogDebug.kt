@file:JvmName("LogDebug")

package logging

/** Logs a debug message (a format string when args are given); same as Logger.debug. */
fun logDebug(message: String, vararg args: Any?) {
    Logger.debug(message, *args)
}
