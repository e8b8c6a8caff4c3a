@file:JvmName("SurplusKt")

package surplus

import app.util.UiHelpers
import solmenix.SolmeNixConstants

/** Whether [level] is above the last tier (strictly): the part of the meter that is surplus. */
fun SolmeNixConstants.isInSurplus(level: Double?): Boolean =
    UiHelpers.isInSurplus(this, level)
