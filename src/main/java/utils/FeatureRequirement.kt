@file:JvmName("FeatureRequirementKt")

package utils

import kotlin.math.ceil

/**
 * How many steps of [stepSize] it takes to bring [level] up to this minimum level; at least one,
 * the step the caller is about to add.
 */
fun Double.computeFeatureRequirement(level: Double, stepSize: Double): Int {
    if (stepSize <= 0.0) return 1
    return ceil((this - level) / stepSize).toInt().coerceAtLeast(1)
}
