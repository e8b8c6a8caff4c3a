package commands

import background.BackgroundTask

/** The background task whose key is this string; throws when no task has that key. */
fun String.fromValue(): BackgroundTask = BackgroundTask.values().firstOrNull { it.key == this }!!
