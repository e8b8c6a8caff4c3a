package log

import timber.log.Timber

/**
 * Debug log facade over Timber; the message is a format string when args are given. Nothing is
 * logged unless a Timber tree is planted.
 */
object Logger {

    @JvmStatic
    fun log(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    @JvmStatic
    fun d(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }
}
