@file:JvmName("Durations")

package durations

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** This many seconds, as a Duration. */
val Int.seconds: Duration get() = toDuration(DurationUnit.SECONDS)
