package app.utils

import logging.Logger

/** App-wide helpers called through the object, from Kotlin and Java (AppUtils.logDebug(...)). */
object AppUtils {

    /** Writes [message] to the debug log. */
    @JvmStatic
    fun logDebug(message: String) {
        Logger.debug(message)
    }
}
