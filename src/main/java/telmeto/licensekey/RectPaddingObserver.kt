/*
 * Applies the bottom value of each observed Rect as bottom padding on the upgrade screen's
 * unlicensed container, leaving its other padding unchanged.
 */
package telmeto.licensekey

import android.graphics.Rect
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import bindings.UpgradeFragmentBinding

class RectPaddingObserver(private val binding: UpgradeFragmentBinding) : Observer<Rect> {
    override fun onChanged(windowInsets: Rect) {
        with(binding.unlicensedContainer) {
            updatePadding(bottom = windowInsets.bottom)
        }
    }
}
