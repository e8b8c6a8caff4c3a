@file:JvmName("HighlightColors")

package action.databinding

import resources.ResourceProvider

/** The two colours the install button's highlight cycles between (the app's highlight colours). */
fun installCompanionHighlightAttributes(resourceProvider: ResourceProvider): Pair<Int, Int> =
    BindingUtils.getAnimationColors(resourceProvider)

/** The highlight colours of this app's resources, for a pulsing button. */
fun ResourceProvider.createProvider(): Pair<Int, Int> = BindingUtils.getAnimationColors(this)

/** The two highlight colours of this app's resources (same as [createProvider]). */
fun ResourceProvider.highlightColor(): Pair<Int, Int> = BindingUtils.getAnimationColors(this)
