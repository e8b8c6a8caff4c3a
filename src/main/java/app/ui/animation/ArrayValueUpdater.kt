/*
 * Copies each animation frame's float into one slot of the owner drawable's values array, then
 * invalidates the drawable so it redraws.
 */
package app.ui.animation

import android.animation.ValueAnimator

class ArrayValueUpdater(
  private val index: Int,
  private val owner: ValuesOwner
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    owner.drawable.values[index] = animation.animatedValue as Float
    owner.drawable.invalidateSelf()
  }
}
