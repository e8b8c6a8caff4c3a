@file:JvmName("AnimationColorsKt")

package action.databinding

import resources.ResourceProvider

/** The colours a pulsing highlight cycles between (see BindingUtils.getAnimationColors). */
fun ResourceProvider.getAnimationColors(): Pair<Int, Int> = BindingUtils.getAnimationColors(this)
