@file:JvmName("Timing")

package timing

import kotlin.time.Duration

/** The duration in whole milliseconds. */
fun Duration.toMillis(): Long = inWholeMilliseconds
