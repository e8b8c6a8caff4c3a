package bridgecommand

import background.BackgroundTask

/** The bridge command named by this string (its key, e.g. "post_external_value"); null if none. */
fun String.fromValue(): BackgroundTask? = BackgroundTask.values().firstOrNull { it.key == this }
